/*
 * Loads the morning banners for one date string, given as the date query parameter, and returns
 * the decoded list through a suspend Retrofit call.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.Banner
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BannerApi {
    @GET("/v3/banner/morning")
    suspend fun getMorningBanners(
        @Header("Authorization") authorizationHeader: String,
        @Query("date") date: String
    ): List<Banner>
}
