/*
 * Wraps a decoded weather response and joins its latitude and longitude into one slash-separated
 * string.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
class WeatherInfo(val response: WeatherResponse) {

    fun buildLatLng(): String {
        return "${response.weather.lat}/${response.weather.lng}"
    }

    @Serializable
    data class WeatherResponse(val weather: Weather)
}
