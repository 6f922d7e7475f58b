/*
 * Fetches more popular articles for one category as an Observable. Every argument, including the
 * auth token, is sent as a query parameter on a POST rather than in a form body.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.MoreArticles
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface PopularArticlesApi {

    @POST("/news/popular_articles/more.json")
    fun getMoreArticlesObs(
        @Query("auth_token") authToken: String?,
        @Query("category_id") categoryId: Long,
        @Query("num") num: Int,
        @Query("page") page: Int,
        @Query("installed_at") installedAt: String?
    ): Observable<MoreArticles>
}
