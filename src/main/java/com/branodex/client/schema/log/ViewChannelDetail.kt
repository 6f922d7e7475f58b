/*
 * Log payload for viewing channel detail, with the current and source locations and the tab type.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

data class ViewChannelDetail(
    @Json(name = "location") var location: Location,
    @Json(name = "source_location") val sourceLocation: Location,
    @Json(name = "type") var type: TabType,
    @Json(name = "id") val id: Long? = null
) : StreamData
