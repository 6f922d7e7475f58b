/*
 * Marker interface with no members; implementing it only adds a common type.
 */
package com.branodex.client.schema.common

interface StreamData
