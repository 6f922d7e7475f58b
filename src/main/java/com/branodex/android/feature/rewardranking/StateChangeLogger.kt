/*
 * Serves as the scan accumulator for the presenter's state stream: it applies each incoming
 * reducer to the previous state and returns the result.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.data.util.isStagingOrQa
import rx.functions.Func2
import timber.log.Timber

internal object StateChangeLogger :
    Func2<RewardRankingContract.State, (RewardRankingContract.State) -> RewardRankingContract.State, RewardRankingContract.State> {

    override fun call(
        prev: RewardRankingContract.State,
        reduce: (RewardRankingContract.State) -> RewardRankingContract.State
    ): RewardRankingContract.State {
        val next = reduce(prev)
        // Both states are logged only when isStagingOrQa holds; the returned state is the same
        // either way.
        if (isStagingOrQa()) {
            Timber.d("oldState:$prev")
            Timber.d("newState:$next")
        }
        return next
    }
}
