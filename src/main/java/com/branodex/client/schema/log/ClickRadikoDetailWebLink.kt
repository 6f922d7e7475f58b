/*
 * Event record for a web link followed from a program detail, holding the location, station id,
 * program name and link string, serialized by Moshi under snake_case keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickRadikoDetailWebLink(
    @Json(name = "location")
    val location: Location,
    @Json(name = "station_id")
    val stationId: String,
    @Json(name = "program_name")
    val programName: String,
    @Json(name = "link")
    val link: String
) : StreamData
