/*
 * Log record holding a name string with a location and an integer placement, each bound to its
 * annotated JSON key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointExchangeGroupCell(
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "name") val name: String
) : StreamData
