/*
 * Log payload carrying one registration flag, serialized by Moshi under the key registered.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneZodiacSignRegistration(
    @Json(name = "registered")
    val registered: Boolean
) : StreamData
