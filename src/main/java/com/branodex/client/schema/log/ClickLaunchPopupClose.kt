/*
 * Log payload holding only a string id, written under the JSON key id.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickLaunchPopupClose(
  @Json(name = "id")
  val id: String
) : StreamData
