package com.branodex.client.schema.log

import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * @param gpsPermission GPSパーミッション状態
 */
data class SetArea(
    @Json(name = "city_id") val cityId: Long,
    @Json(name = "prefecture_name") val prefectureName: String,
    @Json(name = "city_name") val cityName: String,
    @Json(name = "gps_permission") val gpsPermission: GpsPermissionType
) : StreamData
