/*
 * Declares the Retrofit endpoints for channel data, each returning an RxJava Observable; the
 * nested From enum supplies the wire value for the from query parameter of the article request.
 */
package com.branodex.android.data.net.serviceapi.v1;

import com.branodex.android.entity.ChannelArticlesResponse;
import com.branodex.android.entity.ChannelsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChannelsApi {
    /**
     * Retrofit turns this enum into query text through toString, so CHANNEL_TAB is sent as
     * channel_tab rather than as its constant name.
     */
    enum From {
        CHANNEL_TAB("channel_tab");

        private String value;

        From(String v) {
            value = v;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * GET /news/channels/follows/show.json
     */
    @GET("/news/channels/follows/show.json")
    Observable<ChannelsResponse> getFollows(
            @Query("auth_token") String authToken,
            @Query("is_service") boolean isService
    );

    /**
     * GET /news/channels/articles/show.json
     */
    @GET("/news/channels/articles/show.json")
    Observable<ChannelArticlesResponse> showArticles(
            @Query("auth_token") String authToken,
            @Query("channel_id") long channelId,
            @Query("num") int num,
            @Query("page") int page,
            @Query("from") From from
    );
}
