/*
 * Builds the same rankings-and-type pair as RankingsAndCurrentMapper, but as a Kotlin function
 * with nullable parts, used as a field selector.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.entity.RewardRanking

internal object RankingsAndCurrentPairer :
    (RewardRankingContract.State) -> Pair<Map<RewardRankingContract.RankingType, RewardRanking>?,
        RewardRankingContract.RankingType?> {

    override fun invoke(
        state: RewardRankingContract.State
    ) = state.rankings to state.currentRanking
}
