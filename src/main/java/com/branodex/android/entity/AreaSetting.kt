/*
 * Models a serializable area record with city and prefecture ids and names, a code, coordinates
 * and a selection flow, mapping snake_case JSON keys to Kotlin properties.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreaSetting(
    @SerialName("city_id") val cityId: Long,
    @SerialName("city_name") val cityName: String,
    val code: Long,
    @SerialName("prefecture_id") val prefectureId: Long,
    @SerialName("prefecture_name") val prefectureName: String,
    val flow: Flow,
    val latitude: Float,
    val longitude: Float
) {
    /**
     * JSON carries each constant's SerialName string rather than its Kotlin name, so renaming a
     * constant keeps the wire format but editing a SerialName changes it.
     */
    @Serializable
    enum class Flow {
        @SerialName("background")
        AUTO,
        @SerialName("manually_geo")
        GEO,
        @SerialName("manually_list")
        LIST,
    }
}
