package com.branodex.client.schema.log

import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 *  てんき表示回数
 */
data class ImpWeather(
    @Json(name = "location")
    val location: Location,

    @Json(name = "gps_permission")
    val gpsPermission: GpsPermissionType,

    @Json(name = "district")
    val district: String
) : StreamData
