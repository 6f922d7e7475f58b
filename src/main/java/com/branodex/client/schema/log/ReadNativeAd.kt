/*
 * Log record combining a Long article id and a Float session length with the same location and
 * integer placement pair that the image and cell records carry.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ReadNativeAd(
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "session_length") val sessionLength: Float,
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int
) : StreamData
