/*
 * Log payload for an image cell, carrying a Location, a string id and an integer placement, all
 * required.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpImageCell(
    @Json(name = "location")
    val location: Location,
    @Json(name = "image_cell_id")
    val imageCellId: String,
    @Json(name = "placement")
    val placement: Int
) : StreamData
