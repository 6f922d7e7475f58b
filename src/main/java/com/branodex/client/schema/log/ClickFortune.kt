/*
 * Log payload holding a click's location, the chosen target and a registered flag, with each JSON
 * key set by its @Json name.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickFortune(
  @Json(name = "location")
  val location: Location,
  @Json(name = "target")
  val target: Target,
  @Json(name = "registered")
  val registered: Boolean
) : StreamData {

  /**
   * Each constant maps to a lowercase JSON string, such as "top".
   */
  enum class Target {
    @Json(name = "top") Top,
    @Json(name = "registration") Registration,
    @Json(name = "more") More,
  }
}
