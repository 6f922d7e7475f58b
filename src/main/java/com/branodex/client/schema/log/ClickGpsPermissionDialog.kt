/*
 * Log payload pairing a location with a button type, where the buttonType property maps to the
 * JSON key button_type.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickGpsPermissionDialog(
  @Json(name = "location")
  val location: Location,
  @Json(name = "button_type")
  val buttonType: ButtonType
) : StreamData {
  /**
   * Serialized as "accept" or "refuse".
   */
  enum class ButtonType {
    @Json(name = "accept") Accept,
    @Json(name = "refuse") Refuse,
  }
}
