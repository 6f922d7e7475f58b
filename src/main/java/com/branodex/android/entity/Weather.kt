/*
 * Holds one weather record decoded with kotlinx.serialization, where SerialName maps the JSON's
 * snake_case keys onto these properties.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an object lacking any key still decodes, leaving that field
 * null or weatherCode 0.
 */
@Serializable
data class Weather(
    val name: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    @SerialName("high_temp") val hightTemp: String? = null,
    @SerialName("low_temp") val lowTemp: String? = null,
    val weather: String? = null,
    @SerialName("weather_code") val weatherCode: Long = 0,
    val geohash: String? = null,
    val link: String? = null
)
