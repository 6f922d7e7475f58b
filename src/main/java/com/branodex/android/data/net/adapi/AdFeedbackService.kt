package com.branodex.android.data.net.adapi

import com.branodex.android.entity.SuccessResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface AdFeedbackService {

    /**
     * mediaId defaults to "branodex"; a null frameId is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/v1/feedback")
    fun feedbackAction(
        @Field("feedback") feedback: String,
        @Field("bid_id") bidId: String,
        @Field("frame_id") frameId: String?,
        @Field("media_id") mediaId: String = "branodex",
        @Field("user_id") userId: String
    ): Observable<SuccessResponse>

}
