/*
 * StreamData record of a location and integer point, under JSON keys location and point.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPointCell(
    @Json(name = "location") val location: Location,
    @Json(name = "point") val point: Int
) : StreamData
