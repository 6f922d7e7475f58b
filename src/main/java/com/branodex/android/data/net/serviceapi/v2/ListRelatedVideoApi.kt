/*
 * Declares a single Retrofit GET that lists the videos related to a given video id, authenticated
 * with the Branodex-Auth-Token header.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.ListRelatedVideoResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rx.Observable

interface ListRelatedVideoApi {


  @GET("/v2/videos/list/{videoId}/related_videos")
  fun listRelated(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("videoId") videoId: Long
  ): Observable<ListRelatedVideoResponse>

}
