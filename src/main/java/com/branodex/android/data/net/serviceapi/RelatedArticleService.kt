/*
 * Retrofit service that fetches related articles for one article, sending the auth token as a
 * header and the ID as the article_id query parameter.
 */
package com.branodex.android.data.net.serviceapi

import com.branodex.android.entity.RelatedArticles
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

public interface RelatedArticleService {
  @GET("/v2/article/excursion")
  public suspend fun getRelatedArticles(@Header("Branodex-Auth-Token") authToken: String,
      @Query("article_id") articleId: Long): RelatedArticles.Response
}
