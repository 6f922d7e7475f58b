/*
 * Sets the challenge-list loading flag and the challenge flag to true, whatever their prior
 * values.
 */
package com.branodex.android.feature.livetop

private object ChallengeFlagsResetReducer : (LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(state: LiveTopContract.State): LiveTopContract.State =
        state.copy(isChallengeListLoading = true, hasChallengeFlag = true)
}
