/*
 * Defines a StreamData log event carrying a url and a session length, serialized under snake_case
 * JSON keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

@Deprecated("iOSにクラスはあるが送っていないの削除予定")
data class PlayMetapsGame(
    @Json(name = "url")
    val url: String,
    @Json(name = "session_length")
    val sessionLength: Float
) : StreamData
