/*
 * Reduces a screen state to just its rankings map and selected ranking type, so later stages can
 * compare states on those two fields alone.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.entity.RewardRanking
import rx.functions.Func1

internal object RankingsAndCurrentMapper :
    Func1<RewardRankingContract.State, Pair<Map<RewardRankingContract.RankingType, RewardRanking>, RewardRankingContract.RankingType>> {
    override fun call(state: RewardRankingContract.State): Pair<Map<RewardRankingContract.RankingType, RewardRanking>, RewardRankingContract.RankingType> {
        // Pair equality compares both parts, so a following distinctUntilChanged passes a state
        // only when either field differs.
        return state.rankings to state.currentRanking
    }
}
