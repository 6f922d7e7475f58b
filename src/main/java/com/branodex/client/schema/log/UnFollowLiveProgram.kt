/*
 * Moshi-mapped record of a location and a live video program id, serialized as
 * live_video_program_id.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class UnFollowLiveProgram(
    @Json(name = "location")
    val location: Location,
    @Json(name = "live_video_program_id")
    val liveVideoProgramId: Long,
) : StreamData
