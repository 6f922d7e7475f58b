package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

/**
 * タブの並び替え
 */
data class SortTab(
        @Json(name = "location") val location: Location,
        @Json(name = "type") val type: TabType,
        @Json(name = "category_id") val categoryId: Long? = null,
        @Json(name = "channel_id") val channelId: Long? = null,
        @Json(name = "from_placement") val from: Int,
        @Json(name = "to_placement") val to: Int
) : StreamData
