/*
 * Log event for a click on a live pop-up, recording the live video cell ID and the chosen target.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickLivePopUp(
    @Json(name = "live_video_cell_id") val liveVideoCellId: Long,
    @Json(name = "target") val target: LivePopUpTarget,
    @Json(name = "deeplink_url") val deeplinkUrl: String? = null
) : StreamData {
    enum class LivePopUpTarget {
        @Json(name = "navigation")
        Navigation,

        @Json(name = "follow")
        Follow,

        @Json(name = "cancel")
        Cancel
    }
}
