/*
 * Log record pairing a Long article id with a Float session length.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class LivePlayBackground(
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "session_length") val sessionLength: Float
) : StreamData
