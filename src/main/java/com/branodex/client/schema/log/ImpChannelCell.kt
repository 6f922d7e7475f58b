/*
 * Records a location, tab type, optional id and placement as StreamData for Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

data class ImpChannelCell(
    @Json(name = "location") val location: Location,
    @Json(name = "type") var type: TabType,
    @Json(name = "id") var id: Long? = null,
    @Json(name = "placement") val placement: Int
) : StreamData
