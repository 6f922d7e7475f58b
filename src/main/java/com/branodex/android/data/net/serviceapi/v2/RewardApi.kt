/*
 * Suspends to fetch quiz rewards. since_id is nullable, and Retrofit leaves it out of the query
 * when it is null.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.QuizReward
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RewardApi {

    @GET("/v2/quiz/rewards")
    suspend fun getQuizRewards(
        @Header("Branodex-Auth-Token")
        authToken: String,
        @Query("since_id")
        sinceId: String?
    ) : QuizReward
}
