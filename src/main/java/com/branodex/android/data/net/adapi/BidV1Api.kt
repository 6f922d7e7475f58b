/*
 * Declares the first-version bidding calls of the ad API as GET requests with query parameters: an
 * article ad bid, a list ad bid and a video mediation lookup. The article bid is a suspend
 * function that returns a nullable response directly. The other two return RxJava Observables, so
 * callers need a coroutine for the first call and an Rx subscription for the other two.
 */
package com.branodex.android.data.net.adapi

import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.ListAdvertisementV1Response
import com.branodex.android.entity.VideoMediationInfo
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface BidV1Api {
    /**
     * Optout is sent as true or false, and network as a free string.
     */
    @GET("/v1/article/bid")
    suspend fun bidArticleAd(
        @Query("user_id") userId: String,
        @Query("media_id") mediaId: String,
        @Query("frame_id") frameId: String,
        @Query("article_id") articleId: Long,
        @Query("tab_frame_id") tabFrameId: String,
        @Query("join_date") joinDate: String,
        @Query("adid") adId: String,
        @Query("optout") optOut: Boolean,
        @Query("network") network: String
    ): BranodexArticleAd.Response?

    @GET("/v1/list/bid")
    fun bidListAdvertisements(
        @Query("user_id") userId: String,
        @Query("media_id") mediaId: String,
        @Query("frame_id") frameId: String,
        @Query("join_date") joinDate: String,
        @Query("adid") adId: String,
        @Query("optout") optOut: Boolean
    ): Observable<ListAdvertisementV1Response>

    @GET("/v1/video/mediation")
    fun videoMediationInfo(
        @Query("media_id") mediaId: String,
        @Query("frame_id") frameId: String,
        @Query("tab_frame_id") tabFrameId: String,
        @Query("user_id") userId: String,
        @Query("join_date") joinDate: String,
        @Query("adid") adId: String
    ): Observable<VideoMediationInfo>
}
