package com.branodex.android.feature.livetop

/**
 * Sets isShowingChallengeList; LiveProgramsReducer clears it when programs arrive.
 */
object ChallengeListLoadingReducer : (LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(p1: LiveTopContract.State): LiveTopContract.State {
        return p1.copy(isShowingChallengeList = true)
    }
}
