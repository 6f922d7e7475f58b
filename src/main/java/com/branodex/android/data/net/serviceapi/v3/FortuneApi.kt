/*
 * Fetches horoscope data for a date and saves the fortune profile. putProfile and postProfile send
 * the same Profile body to one path and differ only in HTTP method. Both return the Profile
 * decoded from the response.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.Profile
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FortuneApi {

    /**
     * Returns only the ranking list, while getHoroscope returns the full HoroscopeData for the
     * same date query.
     */
    @GET("/v3/fortune/horoscope/ranking")
    suspend fun getHoroscopes(
        @Header("Authorization") authorizationHeader: String,
        @Query("date") date: String
    ): List<HoroscopeData.Horoscope>

    @PUT("/v3/fortune/profile")
    suspend fun putProfile(
        @Header("Authorization") authorizationHeader: String,
        @Body profile: Profile
    ): Profile

    @POST("/v3/fortune/profile")
    suspend fun postProfile(
        @Header("Authorization") authorizationHeader: String,
        @Body profile: Profile
    ): Profile

    @GET("/v3/fortune/horoscope")
    suspend fun getHoroscope(
        @Header("Authorization") authorizationHeader: String,
        @Query("date") date: String
    ): HoroscopeData
}
