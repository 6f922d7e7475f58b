/*
 * Reduces a close-challenge-list event by clearing only the challenge-list loading flag.
 */
package com.branodex.android.feature.livetop

private object CloseChallengeListReducer :
    (LiveTopContract.Event.OnCloseChallengeList, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(
        event: LiveTopContract.Event.OnCloseChallengeList,
        state: LiveTopContract.State
    ): LiveTopContract.State {
        // The event's contents are not read, so every close event yields the same state.
        return state.copy(isChallengeListLoading = false)
    }
}
