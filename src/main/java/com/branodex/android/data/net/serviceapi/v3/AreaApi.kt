/*
 * Describes the area hierarchy and the user's area settings as Retrofit suspend calls. Regions are
 * listed first, a region id selects its prefectures, and a region id plus a prefecture id select
 * cities. Settings are read and replaced through the same /v3/area/settings path.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.AreaSettingRequest
import com.branodex.android.entity.City
import com.branodex.android.entity.Prefecture
import com.branodex.android.entity.Region
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface AreaApi {
    @GET("/v3/area/regions")
    suspend fun getRegions(@Header("Authorization") authorizationHeader: String)
        : List<Region>

    @GET("/v3/area/regions/{regionId}/prefectures")
    suspend fun getPrefectures(
        @Header("Authorization") authorizationHeader: String,
        @Path("regionId") regionId: Long
    ): List<Prefecture>

    /**
     * The path nests prefectureId under regionId, so callers need ids taken from both earlier
     * calls.
     */
    @GET("/v3/area/regions/{regionId}/prefectures/{prefectureId}/cities")
    suspend fun getCities(
        @Header("Authorization") authorizationHeader: String,
        @Path("regionId") regionId: Long,
        @Path("prefectureId") prefectureId: Long
    ): List<City>

    @GET("/v3/area/settings")
    suspend fun getAreaSettings(
        @Header("Authorization") authorizationHeader: String
    ): List<AreaSetting>

    /**
     * Sends the whole list as the request body and returns the settings from the response, so
     * callers can update local state from what the server reports.
     */
    @PUT("/v3/area/settings")
    suspend fun putAreaSettings(
        @Header("Authorization") authorizationHeader: String,
        @Body areaSettingRequests: List<AreaSettingRequest>
    ): List<AreaSetting>
}
