/*
 * Handles a tap on the total option of the toggle row by reporting RankingType.Total and marking
 * that option selected.
 */
package com.branodex.android.feature.rewardranking.view.viewholder

import android.view.View
import com.branodex.android.feature.rewardranking.RewardRankingContract
import kotlinx.android.synthetic.main.listrow_ranking_toggle.view.*

internal class TotalClickListener(
        private val itemView: View,
        type: RewardRankingContract.RankingType,
        private val callback: RewardRankingContract.ListCallback
)
    : View.OnClickListener {

    override fun onClick(view: View) {
        // The callback runs first, so if it throws, the selection states are left as they were. It
        // also fires when Total is already selected.
        callback.onToggleClick(RewardRankingContract.RankingType.Total)
        itemView.weekly.isSelected = false
        itemView.total.isSelected = true
    }

}
