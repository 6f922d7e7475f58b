/*
 * Moshi log payload holding one float session length under session_length.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ReadPointTopPage(
    @Json(name = "session_length")
    val sessionLength: Float
) : StreamData
