/*
 * Fetches rain cloud data for a location carried in the X-Latitude and X-Longitude headers; either
 * header is omitted when its value is null.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.RainCloud
import retrofit2.http.GET
import retrofit2.http.Header

interface WeatherApi {
    @GET("/v3/weather/rainclouds")
    suspend fun getRainCloud(
        @Header("Authorization") authorizationHeader: String,
        @Header("X-Latitude") latitude: Float?,
        @Header("X-Longitude") longitude: Float?
    ): RainCloud
}
