/*
 * Log record for one live video id that reports the network type, an optional quality and optional
 * timestamps, alongside a required current time.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.NetworkType
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json
import java.util.Date

data class LiveHeartbeat(
    @Json(name = "location") val location: Location,
    @Json(name = "live_video_id") val liveVideoId: Long,
    @Json(name = "network") val network: NetworkType,
    @Json(name = "quality") val quality: String? = null,
    @Json(name = "last_ts_program_date_time") val lastTsProgramDateTime: Date? = null,
    @Json(name = "last_ts_receive_date_time") val lastTsReceiveDateTime: Date? = null,
    @Json(name = "current_date_time") val currentDateTime: Date
) : StreamData
