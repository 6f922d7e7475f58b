/*
 * Declares two Retrofit GETs for the quiz reward summary and the reward ranking, both
 * authenticated with the Authorization header like the other v3 APIs.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.RewardRankings
import com.branodex.android.entity.RewardSummary
import retrofit2.http.GET
import retrofit2.http.Header
import rx.Observable

interface RewardsApi {
  @GET("/v3/quiz/rewards/summary")
  fun getSummary(@Header("Authorization") authorization: String): Observable<RewardSummary>

  @GET("/v3/quiz/rewards/ranking")
  fun getRankings(@Header("Authorization") authorization: String): Observable<RewardRankings.Response>
}
