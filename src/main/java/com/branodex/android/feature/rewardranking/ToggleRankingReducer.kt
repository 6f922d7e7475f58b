/*
 * Switches the selected ranking type to the clicked one, leaving the rankings, loading flag and
 * toast unchanged.
 */
package com.branodex.android.feature.rewardranking

internal object ToggleRankingReducer :
    (RewardRankingPresenter.Event.OnToggleClick, RewardRankingContract.State) -> RewardRankingContract.State {
    override fun invoke(
        result: RewardRankingPresenter.Event.OnToggleClick,
        prev: RewardRankingContract.State
    ) = prev.copy(currentRanking = result.rankingType)
}
