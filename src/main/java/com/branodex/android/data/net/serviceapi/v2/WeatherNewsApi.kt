/*
 * Suspends to fetch a list of weather news for one location, which is passed as a single latlon
 * query string.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.WeatherNews
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface WeatherNewsApi {

    @GET("/v2/weather")
    suspend fun getWeatherNewsFlow(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("latlon") latlon: String
    ): List<WeatherNews>
}
