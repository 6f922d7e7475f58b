/*
 * Folds the result of a rankings fetch into the screen state.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.entity.Result
import com.branodex.android.entity.RewardRankings

internal object RewardRankingsReducer :
    (Result<RewardRankings>, RewardRankingContract.State) -> RewardRankingContract.State {
    /**
     * Success stores the weekly and total rankings together and ends loading. An error keeps the
     * previous rankings and loading flag and only sets the toast message.
     */
    override fun invoke(result: Result<RewardRankings>, prev: RewardRankingContract.State) = when (result) {
        is Result.Success -> prev.copy(
            isLoading = false,
            rankings = mapOf(
                RewardRankingContract.RankingType.Weekly to result.value.weekly,
                RewardRankingContract.RankingType.Total to result.value.total
            )
        )
        is Result.Error -> prev.copy(toastMessage = "エラーが発生しました")
    }
}
