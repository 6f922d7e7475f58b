/*
 * Declares a singleton marker object private to this file's scope.
 */
package com.branodex.client.schema.common.adapters

private object ABSENT_VALUE
