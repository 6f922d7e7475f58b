/*
 * Records a fortune detail impression as StreamData with its Location, registered flag, a Float
 * point and a free-form type string.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneDetail(
    @Json(name = "location")
    val location: Location,
    @Json(name = "registered")
    val registered: Boolean,
    @Json(name = "point")
    val point: Float,
    @Json(name = "type")
    val type: String
) : StreamData
