/*
 * Log event for a weather tap, recording the source screen, the target screen, the GPS permission
 * state and the district text as given.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickWeather(
    @Json(name = "location") val location: Location,
    @Json(name = "target") val target: Location,
    @Json(name = "gps_permission") val gpsPermission: GpsPermissionType,
    @Json(name = "district") val district: String, // 自動取得した場合に取得できる地域。岐阜県岐阜市など
): StreamData
