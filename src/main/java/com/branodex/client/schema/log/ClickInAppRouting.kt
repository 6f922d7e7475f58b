/*
 * Log payload pairing a location with a URL string, both written under their @Json key names.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickInAppRouting(
  @Json(name = "location")
  val location: Location,
  @Json(name = "url")
  val url: String
) : StreamData
