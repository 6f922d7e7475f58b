/*
 * A Retrofit interface that reports playback events of a video ad shown in an article header, with
 * one form-encoded POST per event: impression, start, fullscreen, click, stop and finish. Every
 * event sends the bid id with the frame, media, article, tab frame and site identifiers. Click
 * also sends a click id, and stop also sends an integer time. Each call returns an RxJava
 * Observable of the server's success response, so the request goes out only when subscribed.
 */
package com.branodex.android.data.net.adapi

import com.branodex.android.entity.SuccessResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface ArticleVideoAdService {
    /**
     * All six endpoints share this path prefix and differ only in the last segment, which names
     * the event.
     */
    @FormUrlEncoded
    @POST("/v1/log/video/header/finish")
    fun finish(
        @Field("bid_id") bidId: String,
        @Field("frame_id") frameId: String,
        @Field("media_id") mediaId: String,
        @Field("article_id") articleId: Long,
        @Field("tab_frame_id") tabFrameId: String,
        @Field("site_id") siteId: String): Observable<SuccessResponse>
    @FormUrlEncoded
    @POST("/v1/log/video/header/start")
    fun start(
        @Field("bid_id") bidId: String,
        @Field("frame_id") frameId: String,
        @Field("media_id") mediaId: String,
        @Field("article_id") articleId: Long,
        @Field("tab_frame_id") tabFrameId: String,
        @Field("site_id") siteId: String): Observable<SuccessResponse>
    @FormUrlEncoded
    @POST("/v1/log/video/header/fullscreen")
    fun fullscreen(
        @Field("bid_id") bidId: String,
        @Field("frame_id") frameId: String,
        @Field("media_id") mediaId: String,
        @Field("article_id") articleId: Long,
        @Field("tab_frame_id") tabFrameId: String,
        @Field("site_id") siteId: String): Observable<SuccessResponse>
    /**
     * This is the only event in this interface that carries click_id, and it is sent ahead of
     * frame_id.
     */
    @FormUrlEncoded
    @POST("/v1/log/video/header/click")
    fun click(
        @Field("bid_id") bidId: String,
        @Field("click_id") clickId: String,
        @Field("frame_id") frameId: String,
        @Field("media_id") mediaId: String,
        @Field("article_id") articleId: Long,
        @Field("tab_frame_id") tabFrameId: String,
        @Field("site_id") siteId: String): Observable<SuccessResponse>
    /**
     * Time is sent as a plain integer, and this interface does not convert or check it.
     */
    @FormUrlEncoded
    @POST("/v1/log/video/header/stop")
    fun stop(
        @Field("bid_id") bidId: String,
        @Field("time") time: Int,
        @Field("frame_id") frameId: String,
        @Field("media_id") mediaId: String,
        @Field("article_id") articleId: Long,
        @Field("tab_frame_id") tabFrameId: String,
        @Field("site_id") siteId: String): Observable<SuccessResponse>
    @FormUrlEncoded
    @POST("/v1/log/video/header/impression")
    fun impression(
        @Field("bid_id") bidId: String,
        @Field("frame_id") frameId: String,
        @Field("media_id") mediaId: String,
        @Field("article_id") articleId: Long,
        @Field("tab_frame_id") tabFrameId: String,
        @Field("site_id") siteId: String): Observable<SuccessResponse>
}
