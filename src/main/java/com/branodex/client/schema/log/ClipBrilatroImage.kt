/*
 * Pairs an image id with its clipped state, under the JSON keys brilatro_image_id and is_clipped.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClipBrilatroImage(
    @Json(name = "brilatro_image_id") val brilatroImageId: String,
    @Json(name = "is_clipped") val isClipped: Boolean
) : StreamData
