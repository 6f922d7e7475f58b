/*
 * Carries the payload of a video ad start event for Moshi; all five fields are required and none
 * has a default.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * bidId is a var, so it can be changed after construction, and that also changes this object's
 * equals and hashCode.
 */
data class StartVideoAd(
    @Json(name = "bid_id")
    var bidId: String,
    @Json(name = "location")
    val location: Location,
    @Json(name = "placement")
    val placement: Int,
    @Json(name = "position")
    val position: AdPosition,
    @Json(name = "start_pattern")
    val startPattern: StartPattern
) : StreamData {
    enum class StartPattern {
        @Json(name = "click")
        Click,
        @Json(name = "auto_play")
        AutoPlay,
        @Json(name = "ad_click")
        AdClick,
        @Json(name = "video_full_screen")
        VideoFullScreen
    }
}
