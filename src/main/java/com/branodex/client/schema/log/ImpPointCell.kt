/*
 * StreamData of a location and a point value; point is mutable, so changing it alters equality and
 * hash.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointCell(
    @Json(name = "location") val location: Location,
    @Json(name = "point") var point: Int
) : StreamData
