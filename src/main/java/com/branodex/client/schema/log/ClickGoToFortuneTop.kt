/*
 * Log payload carrying just a location, written to JSON under the key "location".
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickGoToFortuneTop(
  @Json(name = "location")
  val location: Location
) : StreamData
