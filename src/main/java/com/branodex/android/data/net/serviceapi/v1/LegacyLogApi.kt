/*
 * Declares two Retrofit calls that post form-encoded log events to v1 endpoints: an article click,
 * and a swipe between popular-article positions. Both send the token as an auth_token form field
 * and return an RxJava 1 Observable of SuccessResponse.
 */
package com.branodex.android.data.net.serviceapi.v1

import com.branodex.android.entity.SuccessResponse
import com.branodex.android.entity.SwipeTransitionType
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface LegacyLogApi {

  /**
   * placement defaults to null, and Retrofit leaves a null field out of the form body, so callers
   * can omit it entirely.
   */
  @FormUrlEncoded
  @POST("/news/urls/create.json")
  fun articleClick(
    @Field("auth_token") authToken: String,
    @Field("event") event: String,
    @Field("source") source: String,
    @Field("location") location: String,
    @Field("placement") placement: Int? = null,
    @Field("article_id") articleId: Long,
    @Field("tab_location") tabLocation: String,
    @Field("from_article_id") fromArticleId: Long,
    @Field("link_type") linkType: String,
    @Field("placement_in_block") placementInBlock: Int,
    @Field("block_placement") blockPlacement: Int,
    @Field("user_id") userId: String
  ): Observable<SuccessResponse>

  /**
   * Unlike articleClick, this call accepts a null authToken or userId, and a null one is then left
   * out of the request.
   */
  @FormUrlEncoded
  @POST("/news/popular_articles/log.json")
  fun logSwipe(
    @Field("auth_token") authToken: String?,
    @Field("from_key") fromKey: String,
    @Field("to_key") toKey: String,
    @Field("from") from: Int,
    @Field("to") to: Int,
    @Field("user_id") userId: String?,
    @Field("transition_type") transitionTyp: SwipeTransitionType
  ): Observable<SuccessResponse>
}
