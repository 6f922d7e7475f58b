/*
 * Unwraps the possibly null challenge. It has the same body as ChallengeExtractor and is used by
 * the no-argument getChallengeTop.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.Challenge
import rx.functions.Func1

object ChallengeTopExtractor : Func1<Challenge.ChallengeResponse, Challenge?> {
    override fun call(response: Challenge.ChallengeResponse) = response.challenge
}
