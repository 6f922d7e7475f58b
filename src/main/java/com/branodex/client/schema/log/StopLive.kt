/*
 * Moshi-mapped record of a live video's id, its location and its watch time, written under
 * snake_case JSON keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class StopLive(
    @Json(name = "location")
    val location: Location,
    @Json(name = "live_video_id")
    val liveVideoId: Long,
    @Json(name = "watch_time")
    val watchTime: Float
) : StreamData
