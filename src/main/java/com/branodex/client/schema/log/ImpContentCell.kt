/*
 * Describes a content cell by location, string id, placement, type and layout type; each field is
 * non-null and has no default, so all five must be supplied.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpContentCell(
    @Json(name = "location") val location: Location,
    @Json(name = "content_cell_id") val contentCellId: String,
    @Json(name = "placement") val placement: Int,
    @Json(name = "type") val type: String,
    @Json(name = "layout_type") val layoutType: String
) : StreamData
