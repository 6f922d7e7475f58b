/*
 * Unwraps the list of challenges from a challenges response, for getChallenges.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.Challenge
import rx.functions.Func1

object ChallengesExtractor : Func1<Challenge.ChallengesResponse, List<Challenge>> {
    override fun call(response: Challenge.ChallengesResponse) = response.challenges
}
