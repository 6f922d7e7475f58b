/*
 * Copies an activation response's toast message and deeplink into screen state, leaving every
 * other field as it was.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.ChallengeActivateResponse

private object ChallengeActivateReducer :
    (Pair<ChallengeActivateResponse, Boolean>, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(
        response: Pair<ChallengeActivateResponse, Boolean>,
        state: LiveTopContract.State
    ): LiveTopContract.State {
        // The pair's Boolean is discarded, so it never changes the result.
        val (r, _) = response
        return state.copy(
            toastMessage = r.toastMessage,
            deeplink = r.deeplink
        )
    }
}
