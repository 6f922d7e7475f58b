/*
 * Event record holding the location, station id, program name and which detail element was
 * clicked, each written by Moshi under its snake_case @Json key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickRadikoDetail(
    @Json(name = "location")
    val location: Location,
    @Json(name = "station_id")
    val stationId: String,
    @Json(name = "program_name")
    val programName: String,
    @Json(name = "position")
    val position: RadikoDetailPosition
) : StreamData {

    enum class RadikoDetailPosition {
        @Json(name = "site") Site,
        @Json(name = "info") Info,
        @Json(name = "close_info") CloseInfo
    }
}
