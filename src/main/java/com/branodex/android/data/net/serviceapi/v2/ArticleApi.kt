/*
 * Loads articles as RxJava Observables with the Branodex-Auth-Token header. A single article comes
 * from /v2/article/info, found either by numeric id or by share code. Pushed articles are paged by
 * page and num.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.Article
import com.branodex.android.entity.PushedArticle
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

interface ArticleApi {

    @GET("/v2/article/info")
    fun getArticle(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("article_id") articleId: Long
    ): Observable<Article>

    @GET("/v2/article/info")
    fun getArticle(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("code") shareCode: String
    ): Observable<Article>

    @GET("/v2/article/push")
    fun getPushedArticles(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<PushedArticle>
}
