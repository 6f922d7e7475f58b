/*
 * Moshi-mapped record of a location, an image number, the session length and the list of shown
 * image strings.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ViewImageViewer(
    @Json(name = "location")
    val location: Location,
    @Json(name = "image_num")
    val imageNum: Int,
    @Json(name = "session_length")
    val sessionLength: Float,
    @Json(name = "show_images")
    val showImages: List<String>
) : StreamData
