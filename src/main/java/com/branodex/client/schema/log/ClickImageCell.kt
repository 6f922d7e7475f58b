/*
 * Log payload with a location, a string image cell id and an integer placement, with camelCase
 * properties mapped to snake_case JSON keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickImageCell(
  @Json(name = "location")
  val location: Location,
  @Json(name = "image_cell_id")
  val imageCellId: String,
  @Json(name = "placement")
  val placement: Int
) : StreamData
