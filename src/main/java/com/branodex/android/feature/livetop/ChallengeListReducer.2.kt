package com.branodex.android.feature.livetop

import com.branodex.android.entity.Challenge

/**
 * Stores the list and clears hasChallengeFlag; isChallengeListLoading is left as it was.
 */
private object ChallengeListReducer : (List<Challenge>, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(
        challengeList: List<Challenge>,
        state: LiveTopContract.State
    ): LiveTopContract.State = state.copy(
        hasChallengeFlag = false,
        challengeList = challengeList
    )
}
