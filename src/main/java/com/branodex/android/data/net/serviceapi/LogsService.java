/*
 * Retrofit interface for click logging. All three methods post a form to the same create path, as
 * an Rx Observable or as a Call, and Retrofit turns the enum arguments into field values through
 * their toString. Boxed fields such as action_channel_id and pull_count are left out of the form
 * when they are null.
 */
package com.branodex.android.data.net.serviceapi;

import com.branodex.android.entity.SuccessResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LogsService {

    /**
     * toString gives the value sent on the wire; for example, WEB_VIEW is sent as webview.
     */
    enum Event {
        WEB_VIEW("webview");

        private String value;

        Event(String value) {
            this.value = value;
        }

        @Override public String toString() {
            return this.value;
        }
    }

    /**
     * Sent as the decimal string of value; each constant here holds the same number, so all five
     * send the same source value.
     */
    enum Source {
        MY_NEWS(99999), CATEGORY(99999), CLIP(99999), CHANNEL(99999), PUSH(99999);

        private int value;

        Source(int value) {
            this.value = value;
        }

        @Override public String toString() {
            return Integer.toString(this.value);
        }
    }

    /**
     * logClick lists user_id before logic_type, and logClickCall lists them the other way round.
     * Retrofit names each field by its annotation, so the order matters only to callers passing
     * arguments by position.
     */
    @FormUrlEncoded @POST("/news/urls/create.json") Observable<SuccessResponse> logClick(
        @Field("auth_token") String authToken, @Field("event") String event,
        @Field("source") Source source, @Field("location") String location,
        @Field("placement") int placement, @Field("article_id") long articleId,
        @Field("paper_id") long paperId,
        @Field("action_channel_id") Long actionChannelId,
        @Field("pull_count") Integer pullCount, @Field("user_id") String userId,
        @Field("logic_type") String logicType);

    @FormUrlEncoded @POST("/news/urls/create.json") Call<SuccessResponse> logClickCall(
        @Field("auth_token") String authToken, @Field("event") String event,
        @Field("source") Source source, @Field("location") String location,
        @Field("placement") int placement, @Field("article_id") long articleId,
        @Field("paper_id") long paperId,
        @Field("action_channel_id") Long actionChannelId,
        @Field("pull_count") Integer pullCount, @Field("logic_type") String logicType,
        @Field("user_id") String userId);

    /**
     * Takes the Event enum rather than a String and sends no placement, paper, channel or pull
     * count fields.
     */
    @FormUrlEncoded @POST("/news/urls/create.json") Call<SuccessResponse> logClickFromPush(
        @Field("auth_token") String authToken, @Field("event") Event event,
        @Field("source") Source source, @Field("location") String location,
        @Field("article_id") long articleId, @Field("user_id") String userId);
}
