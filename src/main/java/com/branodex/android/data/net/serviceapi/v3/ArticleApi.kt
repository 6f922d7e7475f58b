/*
 * Fetches popular articles for the date string sent as the date query, authenticated by the
 * Authorization header and decoded into a list.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.Article
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ArticleApi {

    @GET("/v3/article/popular")
    suspend fun getPopularArticles(
        @Header("Authorization") authorizationHeader: String,
        @Query("date") date: String
    ): List<Article>
}
