/*
 * StreamData record of an id, placement and destination string, each bound to a same-named JSON
 * key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPointCarouselImageCell(
    @Json(name = "id") val id: String,
    @Json(name = "placement") val placement: Int,
    @Json(name = "to") val to: String
) : StreamData
