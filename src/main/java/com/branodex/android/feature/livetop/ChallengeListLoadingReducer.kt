/*
 * Reducer that sets isShowingChallengeList to true on a copy of the state, changing nothing else.
 */
package com.branodex.android.feature.livetop

object ChallengeListLoadingReducer : (LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(isShowingChallengeList = true)
    }
}
