package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

/**
 * This stream logs when you click a Cell
 */
data class ClickChannelCell(
        @Json(name = "location") val location: Location,
        @Json(name = "type") var type: TabType,
        @Json(name = "id") var id: Long? = null,
        @Json(name = "placement")
        /**
        Position in which the Cell is placed
         */
        val placement: Int
) : StreamData
