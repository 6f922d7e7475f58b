/*
 * Serializable request body carrying an optional city id, optional coordinates and an AreaSetting
 * flow.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreaSettingRequest(
        @SerialName("city_id")
        val cityId: Long?,
        val latitude: Double?,
        val longitude: Double?,
        val flow: AreaSetting.Flow
)
