package com.branodex.client.schema.log

import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ViewRainRadarDetail(
    @Json(name = "area") val area: String?,
    @Json(name = "latest_updated_time") val latestUpdatedTime: String,
    @Json(name = "gps_permission") val gpsPermission: GpsPermissionType
) : StreamData
