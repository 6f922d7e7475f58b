/*
 * Moshi log payload for sharing an image: where it happened, the image URL and the target.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ShareImage(
    @Json(name = "location")
    val location: Location,
    @Json(name = "url")
    val url: String,
    @Json(name = "target")
    val target: String
) : StreamData
