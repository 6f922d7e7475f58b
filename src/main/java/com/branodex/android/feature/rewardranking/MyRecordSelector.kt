/*
 * Picks the myRecord of one ranking out of a map of rankings keyed by type, given the type to look
 * up.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.entity.RewardRanking

internal object MyRecordSelector :
    (Pair<Map<RewardRankingContract.RankingType, RewardRanking>, RewardRankingContract.RankingType>) ->
        RewardRanking.MyRecord? {

    /**
     * Yields null when the map has no entry for the requested type, as happens before the first
     * successful fetch fills the map.
     */
    override fun invoke(
        pair: Pair<Map<RewardRankingContract.RankingType, RewardRanking>,
        RewardRankingContract.RankingType>
    ) = pair.first[pair.second]?.myRecord
}
