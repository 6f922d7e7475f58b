/*
 * Declares one Retrofit PUT that reports a challenge trigger, with its type in the path and the
 * trigger object as the request body, and returns the resulting progress.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.entity.ChallengeProgressResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable

interface PointChallengeApi {
  @PUT("/v3/challenges/progresses/{triggerType}")
  fun putChallengeTrigger(
    @Header("Authorization") authorization: String,
    @Path("triggerType") triggerType: String,
    @Body challengeTrigger: ChallengeProgress.ChallengeTrigger
  ): Observable<ChallengeProgressResponse>
}
