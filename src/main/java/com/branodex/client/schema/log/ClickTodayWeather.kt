/*
 * A weather tap event that records where it happened, its target, the registered state, GPS
 * permission and district.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickTodayWeather(
    @Json(name = "location") val location: Location,
    @Json(name = "target") val target: Location,
    @Json(name = "registered") val registered: Boolean,
    @Json(name = "gps_permission") val gpsPermission: GpsPermissionType,
    @Json(name = "district") val district: String
) : StreamData
