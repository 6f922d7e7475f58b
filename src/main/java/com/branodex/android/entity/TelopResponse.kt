/*
 * Maps a telop list, where each item gives an image URL, its width and height, and an optional
 * in-app deeplink.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class TelopResponse(
  val telop: List<Telop>
) {

  data class Telop(
    val id: String,
    @SerializedName("image_url")
    val imageUrl: String,
    val width: Int,
    val height: Int,
    @SerializedName("in_app_deeplink")
    val inAppDeeplink: String?
  )
}
