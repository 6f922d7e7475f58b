/*
 * Declares two RxJava Observable endpoints authenticated by the Branodex-Auth-Token header. One
 * fetches a FirstImage through the server's cache proxy for a given cache_url, and the other posts
 * a deeplink body that the caller builds.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.FirstImage
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface AppApi {

    @GET("/v2/app/cache_json_proxy")
    fun getFirstImage(
        @Header("Branodex-Auth-Token")
        authToken: String,
        @Query("cache_url")
        cacheUrl: String
    ): Observable<FirstImage>

    @POST("/v2/app/deeplink")
    fun postDeeplinkParam(
        @Header("Branodex-Auth-Token")
        authToken: String,
        @Body
        body: RequestBody
    ): Observable<ResponseBody>
}
