/*
 * A Retrofit interface that posts one user feedback event about an article as form fields and
 * emits the server's success response as an RxJava Observable.
 */
package com.branodex.android.data.net.adapi

import com.branodex.android.entity.SuccessResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface ArticleFeedbackService {
    /**
     * Action defaults to click and params to empty, so click reports need only user, article,
     * location and target.
     */
    @FormUrlEncoded
    @POST("/user_feedback")
    fun feedbackAction(
        @Field("user_id") userId: String,
        @Field("article_id") articleId: Long,
        @Field("action") action: String = "click",
        @Field("location") location: String,
        @Field("target") target: String,
        @Field("params") params: String = ""
    ): Observable<SuccessResponse>
}
