/*
 * Log record pairing a location and an integer placement with an image id string, each stored
 * under its annotated JSON key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpBrilatroImage(
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "brilatro_image_id") val brilatroImageId: String
) : StreamData
