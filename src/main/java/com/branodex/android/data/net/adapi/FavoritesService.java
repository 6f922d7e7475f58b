/*
 * Retrofit interface for paging through favourite articles. list blocks and returns the response
 * directly, and listObs returns it as an Rx Observable; both take the same query parameters.
 */
package com.branodex.android.data.net.adapi;

import com.branodex.android.entity.FavoriteArticlesResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FavoritesService {

    /**
     * Defaults that callers can pass as limit and version.
     */
    int DEFAULT_LIMIT = 20;
    String DEFAULT_VERSION = "2.0.0";

    @GET("/news/favorites/list.json") FavoriteArticlesResponse list(
        @Query("auth_token") String authToken, @Query("max_id") long maxId,
        @Query("limit") int limit, @Query("version") String version);

    @GET("/news/favorites/list.json") Observable<FavoriteArticlesResponse> listObs(
        @Query("auth_token") String authToken, @Query("max_id") long maxId,
        @Query("limit") int limit, @Query("version") String version);
}
