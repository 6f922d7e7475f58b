package com.branodex.android.feature.livetop

import com.branodex.android.entity.Challenge

/**
 * Stores the list and clears hasChallengeFlag. The loading flag ends together with the list, so an
 * empty list still stops loading.
 */
object ChallengeListReducer : (List<Challenge>, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(
        challengeList: List<Challenge>,
        state: LiveTopContract.State
    ): LiveTopContract.State = state.copy(
        isChallengeListLoading = false,
        hasChallengeFlag = false,
        challengeList = challengeList
    )
}
