/*
 * Log record with a location, an integer placement and a string kept under the short JSON key to.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointGridImageCell(
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "to") val to: String
) : StreamData
