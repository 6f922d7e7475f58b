/*
 * Selects the pending toast message from a state, or null if none.
 */
package com.branodex.android.feature.rewardranking

internal object ToastMessageSelector : (RewardRankingContract.State) -> String? {
    override fun invoke(state: RewardRankingContract.State) = state.toastMessage
}
