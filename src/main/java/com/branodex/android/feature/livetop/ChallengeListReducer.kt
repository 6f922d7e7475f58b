package com.branodex.android.feature.livetop

import com.branodex.android.entity.Challenge

object ChallengeListReducer : ((List<Challenge>, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(p1: List<Challenge>, p2: LiveTopContract.State): LiveTopContract.State {
        // The loading flag ends together with the list, so an empty list still stops loading.
        return p2.copy(isChallengeListLoading = false, challenges = p1)
    }
}
