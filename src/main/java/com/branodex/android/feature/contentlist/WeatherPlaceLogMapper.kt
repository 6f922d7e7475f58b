/*
 * Builds a weather place log action from a GPS permission type, pairing it with the place name
 * held by the place-setting intent given at construction.
 */
package com.branodex.android.feature.contentlist

import com.branodex.client.schema.common.GpsPermissionType

internal class WeatherPlaceLogMapper(
    private val setting: TabContentsContract.Intent.OnClickWeatherPlaceSetting
) : (GpsPermissionType) -> TabContentsContract.Action.SendWeatherPlaceLog {

    override fun invoke(permission: GpsPermissionType):
            TabContentsContract.Action.SendWeatherPlaceLog =
        TabContentsContract.Action.SendWeatherPlaceLog(setting.placeName, permission)
}
