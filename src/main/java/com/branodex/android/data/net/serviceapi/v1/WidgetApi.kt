/*
 * Describes the widget endpoints, which return a place list and weather info. Both getWeatherInfo
 * overloads hit the same show.json path: one chooses the location by latitude and longitude, the
 * other by place name. Every call passes auth_token as a query parameter.
 */
package com.branodex.android.data.net.serviceapi.v1

import com.branodex.android.entity.PlaceListResponse
import com.branodex.android.entity.WeatherInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface WidgetApi {

    @Deprecated(
        "未整理"
    )
    @GET("/news/timelines/widget/weather/place.json")
    suspend fun getPlaceList(
        @Query("auth_token") authToken: String
    ): PlaceListResponse

    @GET("/news/timelines/widget/show.json")
    suspend fun getWeatherInfo(
        @Query("auth_token") authToken: String,
        @Query("widget") widget: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): WeatherInfo

    @GET("/news/timelines/widget/show.json")
    suspend fun getWeatherInfo(
        @Query("auth_token") authToken: String,
        @Query("widget") widget: String,
        @Query("name") place: String
    ): WeatherInfo
}
