/*
 * Log payload with a string id and a nullable deeplink URL stored under the key deeplink_url.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickLaunchPopupDetail(
  @Json(name = "id")
  val id: String,
  @Json(name = "deeplink_url")
  val deeplinkUrl: String?
) : StreamData
