/*
 * Moshi log payload for starting a live video: its location, numeric video id, and an optional tab
 * location that defaults to null.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class StartLive(
    @Json(name = "location")
    val location: Location,
    @Json(name = "live_video_id")
    val liveVideoId: Long,
    @Json(name = "tab_location")
    val tabLocation: Location? = null
) : StreamData
