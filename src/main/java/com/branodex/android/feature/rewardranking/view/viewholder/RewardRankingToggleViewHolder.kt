/*
 * Binds the row that switches between weekly and total rankings by marking the current choice as
 * selected and installing a click listener on each option. The listeners report the chosen type
 * through the ListCallback and flip both selection states together, so the row shows the tap
 * before it is rebound.
 */
package com.branodex.android.feature.rewardranking.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.rewardranking.R
import com.branodex.android.feature.rewardranking.RewardRankingContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.listrow_ranking_toggle.view.*

class RewardRankingToggleViewHolder(view: View)
    : BaseCallbackViewHolder<RewardRankingContract.Row, RewardRankingContract.ListCallback>(view) {

    companion object {

        fun getInstance(inflater: LayoutInflater,
                        parent: ViewGroup): RewardRankingToggleViewHolder {
            val view = inflater.inflate(R.layout.listrow_ranking_toggle, parent, false)
            return RewardRankingToggleViewHolder(view)
        }

    }

    override fun bindItem(item: RewardRankingContract.Row,
                          position: Int,
                          callback: RewardRankingContract.ListCallback) {
        super.bindItem(item, position, callback)
        // Any row other than Toggle throws ClassCastException here, and the adapter sends only
        // view type 2 to this holder.
        val currentRanking = (item as RewardRankingContract.Row.Toggle).currentRanking
        with(itemView) {
            // If currentRanking is neither Weekly nor Total, both options stay unselected.
            weekly.isSelected = currentRanking == RewardRankingContract.RankingType.Weekly
            total.isSelected = currentRanking == RewardRankingContract.RankingType.Total
            // New listeners are set on every bind and replace those from the holder's previous
            // row, so a recycled view never reports through an old callback.
            weekly.setOnClickListener(WeeklyClickListener(itemView, currentRanking, callback))
            total.setOnClickListener(TotalClickListener(itemView, currentRanking, callback))
        }
    }

    override fun willOverrideClickListener(): Boolean = true

}
