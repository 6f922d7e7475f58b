/*
 * Requests video start data as an Observable, authenticated with Branodex-Auth-Token. refreshCount
 * is sent as topic_num, and a null installAt drops installed_at from the query.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.VideoLaunchData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

interface VideoApi {

    @GET("/v3/app/videos/start")
    fun videoLaunch(
        @Header("Branodex-Auth-Token") token: String,
        @Query("topic_num") refreshCount: Int,
        @Query("installed_at") installAt: String?
    ): Observable<VideoLaunchData>
}
