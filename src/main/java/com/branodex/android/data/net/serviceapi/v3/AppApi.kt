/*
 * Declares Retrofit endpoints under /v3/app that fetch start-screen data. The suspend methods
 * return decoded bodies to coroutine callers, while loadChannels and loadPointStart return
 * Observables and need an Rx call adapter.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.AudioLaunchData
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.LaunchData
import com.branodex.android.entity.PointStartData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

interface AppApi {

    /**
     * A null lat, lng or pageToken drops that header or query parameter from the request.
     */
    @GET("/v3/app/coupons/start")
    suspend fun loadCouponStart(
        @Header("Authorization") accessToken: String,
        @Header("X-Latitude") lat: Float?,
        @Header("X-Longitude") lng: Float?,
        @Query("page_token") pageToken: String?
    ): ContentList

    /**
     * Unlike the other calls here, launch authenticates with Branodex-Auth-Token instead of
     * Authorization. It returns Response, so an HTTP error status reaches the caller as a value
     * instead of being thrown.
     */
    @GET("/v3/app/start")
    suspend fun launch(
        @Header("Branodex-Auth-Token") branodexAuthToken: String,
        @Query("installed_at") installedAt: String?,
        @Query("ddl") deferredDeepLink: String?
    ): Response<LaunchData>

    @GET("/v3/app/audio/start")
    suspend fun loadAudioStart(@Header("Authorization") accessToken: String): AudioLaunchData

    @GET("/v3/app/start/channels")
    fun loadChannels(@Header("Authorization") accessToken: String): Observable<ChannelNavigation>

    @GET("/v3/app/start/points")
    fun loadPointStart(@Header("Authorization") accessToken: String): Observable<PointStartData>
}
