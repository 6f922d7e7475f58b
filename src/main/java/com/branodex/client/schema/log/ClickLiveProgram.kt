/*
 * Log event for clicking a live program, recording the screen location, program ID, article ID and
 * an integer placement.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickLiveProgram(
    @Json(name = "location") val location: Location,
    @Json(name = "live_video_program_id") val liveVideoProgramId: Long,
    @Json(name = "placement") val placement: Int,
    @Json(name = "article_id") val articleId: Long
) : StreamData
