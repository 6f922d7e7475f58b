/*
 * StreamData record of a live video cell id, location and toast target, under snake_case JSON
 * keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickLiveToast(
    @Json(name = "live_video_cell_id") val liveVideoCellId: Long,
    @Json(name = "location") val location: Location,
    @Json(name = "target") val target: Target
) : StreamData {

    enum class Target {
        @Json(name = "navigation")
        Navigation,

        @Json(name = "close")
        Close
    }
}
