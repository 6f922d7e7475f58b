/*
 * Declares Retrofit endpoints for popular articles: one returns the top-articles response
 * directly, and one returns an Observable of further articles for a category, selected by page
 * size and page number.
 */
package com.branodex.android.data.net.serviceapi.v1;

import com.branodex.android.entity.MoreArticles;
import com.branodex.android.entity.TopArticlesResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PopularArticlesApi {
    /**
     * toString returns the lower-case wire value, which is what Retrofit writes into query text,
     * so NORMAL is sent as normal and RELOAD as reload.
     */
    enum From {
        NORMAL("normal"),
        RELOAD("reload");

        private final String value;

        From(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @GET("/news/popular_articles/top_articles_list.json")
    TopArticlesResponse getTopArticles(
            @Query("auth_token") String authToken
    );


    @POST("/news/popular_articles/more.json")
    Observable<MoreArticles> getMoreArticlesObs(
            @Query("auth_token") String authToken,
            @Query("category_id") long categoryId,
            @Query("num") int num,
            @Query("page") int page,
            @Query("installed_at") String installedAt
    );
}
