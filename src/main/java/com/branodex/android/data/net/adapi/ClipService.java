/*
 * Retrofit interface for clipping and unclipping an article. clip posts the values as a form, and
 * unclip sends the same three values as query parameters on a DELETE; both return an Rx Observable
 * of the server Message.
 */
package com.branodex.android.data.net.adapi;

import com.branodex.android.entity.Message;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ClipService {

    /**
     * Numeric codes that callers pass as the source parameter through getValue.
     */
    enum Source {
        ARTICLE(10),
        PAPER(17);

        private long value;

        Source(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    @FormUrlEncoded @POST("/news/urls/create.json") Observable<Message> clip(
        @Field("auth_token") String authToken,
        @Field("article_id") long articleId, @Field("source") long source);

    @DELETE("/news/urls/delete.json") Observable<Message> unclip(
        @Query("auth_token") String authToken, @Query("article_id") long articleId,
        @Query("source") long source);
}
