/*
 * StreamData for a point carousel image cell, holding its id and placement.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointCarouselImageCell(
    @Json(name = "id") val id: String,
    @Json(name = "placement") val placement: Int
) : StreamData
