/*
 * Sets up a Json builder to encode default values and to skip unknown keys while decoding.
 */
package com.branodex.android.feature.contentlist

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.ignoreUnknownKeys = true
    }
}
