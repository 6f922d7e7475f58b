package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ViewLiveVideoCell(
    @Json(name = "location") val location: Location,
    @Json(name = "live_video_cell_id") val liveVideoCellId: Long,
    @Json(name = "placement") val placement: Int?
) : StreamData
