/*
 * Pairs a location with the followed live program id, sent under the key live_video_program_id.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class FollowLiveProgram(
    @Json(name = "location") val location: Location,
    @Json(name = "live_video_program_id") val liveVideoProgramId: Long
) : StreamData
