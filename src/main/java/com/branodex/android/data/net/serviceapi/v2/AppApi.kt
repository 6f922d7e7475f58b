package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.FirstImage
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

interface AppApi {

    /**
     * Returns a cold Observable, so no request is sent until it is subscribed.
     */
    @GET("/v2/app/cache_json_proxy")
    fun getFirstImage(
        @Header("Branodex-Auth-Token")
        authToken: String,
        @Query("cache_url")
        cacheUrl: String
    ): Observable<FirstImage>
}
