/*
 * Retrofit interface for the logging endpoints. Each method posts a form-encoded body to one path
 * and returns either a Call, which the caller must enqueue or execute, or an Rx Observable, which
 * sends the request when subscribed. Each field is sent under the name in its annotation, and
 * Retrofit leaves out a field whose value is null.
 */
package com.branodex.android.data.net.logsapi;

import androidx.annotation.NonNull;

import com.branodex.android.entity.Message;
import com.branodex.android.entity.SuccessResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SessionLogService {
    /**
     * session_length is a float, sent in its string form.
     */
    @FormUrlEncoded @POST("/app_uptime") Call<Message> appUptime(
        @Field("user_id") String userId,
        @Field("session_length") float sessionLength,
        @Field("created_at") String createdAt);

    /**
     * Unlike appUptime, this one returns an Observable, so nothing is sent until something
     * subscribes.
     */
    @FormUrlEncoded @POST("/deep_link") Observable<Message> deepLinkLog(
        @Field("auth_token") String authToken,
        @Field("user_id") String userId,
        @Field("article_id") String articleId,
        @Field("transition_source") String transitionSource);

    @FormUrlEncoded @POST("/contents_read") Observable<Message> contentsRead(
        @Field("user_id") String userId, @Field("url") String url,
        @Field("session_length") float sessionLength,
        @Field("location") String location, @Field("placement") int placement);

    /**
     * articles is a single string field, so the caller must encode any list of articles into one
     * string.
     */
    @FormUrlEncoded @POST("/impression") Call<SuccessResponse> impression(
        @Field("auth_token") @NonNull String authToken,
        @Field("user_id") @NonNull String userId,
        @Field("articles") @NonNull String articles);

    @FormUrlEncoded @POST("/show_review") Call<SuccessResponse> logShowReviewDialog(
        @Field("auth_token") @NonNull String authToken,
        @Field("user_id") @NonNull String userId);

    @FormUrlEncoded @POST("/push_deliver") Call<SuccessResponse> logPushDeliver(
        @Field("user_id") @NonNull String userId,
        @Field("importance") @NonNull int importance,
        @Field("push_payload") @NonNull String pushPayload);

    @FormUrlEncoded @POST("/push_open") Call<SuccessResponse> logPushOpen(
        @Field("user_id") @NonNull String userId,
        @Field("push_id") @NonNull String pushId,
        @Field("location") @NonNull String location,
        @Field("push_payload") @NonNull String pushPayload);

    /**
     * params is one string, so any structured parameters must be flattened into it by the caller.
     */
    @FormUrlEncoded @POST("/action") Call<SuccessResponse> logAction(
        @Field("user_id") @NonNull String userId,
        @Field("action") @NonNull String action,
        @Field("location") @NonNull String location,
        @Field("target") @NonNull String target,
        @Field("pattern") @NonNull String pattern,
        @Field("params") @NonNull String params);
}
