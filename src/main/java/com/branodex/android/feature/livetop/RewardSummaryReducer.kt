/*
 * Reducer that copies the summary's ranking and rewardsTotal into the state's ranking and
 * rewardSum, keeping all other fields unchanged.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.RewardSummary

object RewardSummaryReducer : (RewardSummary, LiveTopContract.State) -> LiveTopContract.State {

    override fun invoke(summary: RewardSummary, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(
            ranking = summary.ranking,
            rewardSum = summary.rewardsTotal
        )
    }
}
