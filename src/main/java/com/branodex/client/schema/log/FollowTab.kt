/*
 * Records a followed tab by its location and TabType.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

/**
 * Both ids default to null, so a caller can leave out either one when the tab has none.
 */
data class FollowTab(
    @Json(name = "location") val location: Location,
    @Json(name = "type") val type: TabType,
    @Json(name = "category_id") val categoryId: Long? = null,
    @Json(name = "channel_id") val channelId: Long? = null
) : StreamData
