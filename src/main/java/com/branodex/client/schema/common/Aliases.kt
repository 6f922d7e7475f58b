/*
 * Url is just another name for String, and nothing checks its format.
 */
package com.branodex.client.schema.common

typealias Url = String
