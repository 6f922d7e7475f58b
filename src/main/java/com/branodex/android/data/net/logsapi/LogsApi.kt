/*
 * Form-encoded logging endpoints that report, for a user id, actions, location, article and ad
 * reads, app foregrounding and launch timing. Methods that return Observable send nothing until
 * subscribed. Methods that return Call must be executed or enqueued by the caller. Every value
 * goes out as a form field, and Retrofit drops any field whose value is null.
 */
package com.branodex.android.data.net.logsapi

import com.branodex.android.entity.Message
import com.branodex.android.entity.SuccessResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface LogsApi {

    @POST("/action")
    @FormUrlEncoded
    fun action(
        @Field("user_id") userId: String,
        @Field("action") action: String,
        @Field("location") location: String,
        @Field("target") target: String,
        @Field("pattern") pattern: String,
        @Field("params") params: String
    ): Observable<SuccessResponse>

    /**
     * A null latitude or longitude is left out of the form entirely rather than sent as an empty
     * value.
     */
    @POST("/geographic_location")
    @FormUrlEncoded
    fun geographicLocation(
        @Field("user_id") userId: String,
        @Field("action") action: String,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?
    ): Observable<Message>

    @POST("/video_action")
    @FormUrlEncoded
    fun videoAction(
        @Field("user_id") userId: String,
        @Field("action") action: String,
        @Field("location") location: String,
        @Field("target") target: String,
        @Field("pattern") pattern: String,
        @Field("params") params: String
    ): Call<SuccessResponse>

    @POST("/in_app_routing")
    @FormUrlEncoded
    fun inAppRouting(
        @Field("user_id") userId: String,
        @Field("url") url: String,
        @Field("location") location: String
    ): Observable<SuccessResponse>

    /**
     * placement is nullable, so a read with no placement sends no placement field at all.
     */
    @POST("/native_ad_read")
    @FormUrlEncoded
    fun nativeAdRead(
        @Field("user_id") userId: String,
        @Field("article_id") articleId: Long,
        @Field("session_length") sessionLength: Float,
        @Field("location") location: String,
        @Field("placement") placement: Int?
    ): Observable<Message>

    @POST("/app_foreground")
    @FormUrlEncoded
    fun appForeground(
        @Field("user_id") userId: String,
        @Field("idfa") idfa: String,
        @Field("adid") adId: String
    ): Call<SuccessResponse>

    /**
     * The two server timings are omitted from the body when null, while launch_time and network
     * are always sent.
     */
    @POST("/app_launch")
    @FormUrlEncoded
    fun appLaunch(
        @Field("user_id") userId: String,
        @Field("launch_time") launchTimeSec: Float,
        @Field("network") networkType: String,
        @Field("server_processing_time") serverProcessingTime: Float?,
        @Field("server_response_time") serverResponseTime: Float?
    ): Call<SuccessResponse>

    /**
     * contentType defaults to null, so callers that omit it send exactly the fields nativeAdRead
     * sends. Its key is camelCase, while every other key here uses underscores.
     */
    @POST("/article_read")
    @FormUrlEncoded
    fun articleRead(
        @Field("user_id") userId: String,
        @Field("article_id") articleId: Long,
        @Field("session_length") sessionLength: Float,
        @Field("location") location: String,
        @Field("placement") placement: Int?,
        @Field("contentType") contentType: String? = null
    ): Observable<SuccessResponse>
}
