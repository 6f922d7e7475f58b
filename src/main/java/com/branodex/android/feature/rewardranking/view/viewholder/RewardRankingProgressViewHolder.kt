/*
 * Supplies the holder for the progress row, inflated from listrow_ranking_progress. It has no
 * bindItem override, so binding is left entirely to the base class.
 */
package com.branodex.android.feature.rewardranking.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.rewardranking.R
import com.branodex.android.feature.rewardranking.RewardRankingContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RewardRankingProgressViewHolder(itemView: View)
    : BaseCallbackViewHolder<RewardRankingContract.Row, RewardRankingContract.ListCallback>(itemView) {

    /**
     * Returns true, as the toggle holder does, while the big holder keeps the base class default.
     */
    override fun willOverrideClickListener(): Boolean = true

    companion object {

        /**
         * The view is inflated without being attached to parent, because RecyclerView attaches it
         * itself.
         */
        fun getInstance(inflater: LayoutInflater,
                        parent: ViewGroup): RewardRankingProgressViewHolder {
            val view = inflater.inflate(R.layout.listrow_ranking_progress, parent, false)
            return RewardRankingProgressViewHolder(view)
        }

    }

}
