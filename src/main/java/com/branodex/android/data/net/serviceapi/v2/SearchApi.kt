/*
 * Serves search as Observables with the Branodex-Auth-Token header. It returns word suggestions
 * for a query string, and article results limited by num and paged by since_id.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.Search
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

interface SearchApi {

    @GET("/v2/search/words/suggest")
    fun getSuggestions(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("query") query: String
    ): Observable<Search.WordResponse>

    /**
     * sinceId may be null, and in that case Retrofit omits it from the query.
     */
    @GET("/v2/search/articles")
    fun getArticles(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("query") query: String,
        @Query("num") num: Int,
        @Query("since_id") sinceId: String?
    ): Observable<Search.PageResponse>
}
