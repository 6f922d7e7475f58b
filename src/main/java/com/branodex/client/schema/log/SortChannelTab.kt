package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

/**
 * チャンネルタブの並び替え
 */
data class SortChannelTab(
        @Json(name = "location")
        val location: Location,
        @Json(name = "type")
        var type: TabType,
        @Json(name = "id")
        var id: Long? = null,
        @Json(name = "from_placement")
        val from: Int,
        @Json(name = "to_placement")
        val to: Int
) : StreamData
