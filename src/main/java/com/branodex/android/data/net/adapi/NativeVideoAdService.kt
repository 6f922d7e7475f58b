/*
 * A Retrofit interface that reports native video ad events (start, fullscreen, click, stop and
 * finish) as form-encoded POSTs keyed by bid id. Each call also sends a User-Agent header supplied
 * by the caller.
 */
package com.branodex.android.data.net.adapi

import com.branodex.android.entity.SuccessResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import rx.Observable

/**
 * Unlike the article header video service, these calls send no article, frame or site identifiers.
 */
interface NativeVideoAdService {
    @FormUrlEncoded
    @POST("/v1/log/video/native/finish")
    fun finish(
        @Field("bid_id") bidId: String,
        @Header("User-Agent") userAgent: String): Observable<SuccessResponse>
    @FormUrlEncoded
    @POST("/v1/log/video/native/start")
    fun start(
        @Field("bid_id") bidId: String,
        @Header("User-Agent") userAgent: String): Observable<SuccessResponse>
    @FormUrlEncoded
    @POST("/v1/log/video/native/fullscreen")
    fun fullscreen(
        @Field("bid_id") bidId: String,
        @Header("User-Agent") userAgent: String): Observable<SuccessResponse>
    /**
     * Click also sends a click id, and stop below also sends an integer time.
     */
    @FormUrlEncoded
    @POST("/v1/log/video/native/click")
    fun click(
        @Field("bid_id") bidId: String,
        @Field("click_id") clickId: String,
        @Header("User-Agent") userAgent: String): Observable<SuccessResponse>
    @FormUrlEncoded
    @POST("/v1/log/video/native/stop")
    fun stop(
        @Field("bid_id") bidId: String,
        @Field("time") time: Int,
        @Header("User-Agent") userAgent: String): Observable<SuccessResponse>
}
