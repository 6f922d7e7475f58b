/*
 * Maps a challenge progress response to its list of updated progresses only, so it can be passed
 * to Rx map calls.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.entity.ChallengeProgressResponse
import rx.functions.Func1

internal object UpdatedProgressesMapper : Func1<ChallengeProgressResponse, List<ChallengeProgress>> {
    override fun call(response: ChallengeProgressResponse): List<ChallengeProgress> =
        response.updatedChallengeProgresses
}
