/*
 * Reads data for one videoId placed in the URL path. A suspending call returns the video's detail,
 * and an Observable lists its related videos. Both send the Branodex-Auth-Token header.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.ListRelatedVideoResponse
import com.branodex.android.entity.VideoDetailResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rx.Observable

interface VideoApi {

    /**
     * Returns a VideoDetailResponse from the video's own path, not from the related_videos path
     * that listRelated uses.
     */
    @GET("/v2/videos/{videoId}")
    suspend fun getRelatedVideos(
        @Header("Branodex-Auth-Token") authToken: String,
        @Path("videoId") videoId: Long
    ): VideoDetailResponse

    @GET("/v2/videos/list/{videoId}/related_videos")
    fun listRelated(
        @Header("Branodex-Auth-Token") authToken: String,
        @Path("videoId") videoId: Long
    ): Observable<ListRelatedVideoResponse>
}
