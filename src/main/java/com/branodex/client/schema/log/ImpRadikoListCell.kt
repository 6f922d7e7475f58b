/*
 * Log payload for a list cell, holding a Location, station id, program name and integer placement;
 * every field is required.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpRadikoListCell(
    @Json(name = "location")
    val location: Location,
    @Json(name = "station_id")
    val stationId: String,
    @Json(name = "program_name")
    val programName: String,
    @Json(name = "placement")
    val placement: Int
) : StreamData
