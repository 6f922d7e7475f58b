/*
 * Declares Retrofit endpoints for titles and challenges. Each one returns an RxJava Observable and
 * needs an Authorization header value supplied by the caller.
 */
package com.branodex.android.data.net.challengeapi

import com.branodex.android.entity.Challenge
import com.branodex.android.entity.ChallengeActivateResponse
import com.branodex.android.entity.LiveTitle
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable

interface ChallengeApiService {

    @GET("/v1/titles/selected")
    fun getSelectedTitle(
        @Header("Authorization") authorization: String
    ): Observable<LiveTitle.SelectedTitleResponse>

    @GET("/v1/challenges")
    fun getChallenges(
        @Header("Authorization") authorization: String
    ): Observable<Challenge.ChallengesResponse>

    /**
     * Returns a single challenge response, unlike the list returned by getChallenges.
     */
    @GET("/v1/challenges/top")
    fun getChgallengeTop(
        @Header("Authorization") authorization: String
    ): Observable<Challenge.ChallengeResponse>

    /**
     * The challenge id is inserted into the path, and this PUT carries no request body.
     */
    @PUT("/v1/challenges/{id}/activate")
    fun activateChallenge(
        @Header("Authorization") authorization: String,
        @Path("id") challengeId: String
    ): Observable<ChallengeActivateResponse>
}
