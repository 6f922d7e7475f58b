/*
 * Any value with a jsonValue string; both static and formatted dynamic locations implement it.
 */
package com.branodex.client.schema.common

interface Location {
    val jsonValue: String
}
