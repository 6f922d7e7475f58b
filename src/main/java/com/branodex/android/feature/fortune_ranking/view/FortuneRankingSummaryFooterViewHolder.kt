/*
 * Row holder for the row below the summaries. It inflates its binding, adds nothing to the base
 * bind, and reports true from willOverrideClickListener to the base holder.
 */
package com.branodex.android.feature.fortune_ranking.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract
import com.branodex.android.feature.fortune_ranking.databinding.RowFortuneRankingSummaryFooterBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneRankingSummaryFooterViewHolder(private val binding: RowFortuneRankingSummaryFooterBinding) :
    BaseCallbackViewHolder<FortuneRankingContract.Row, FortuneRankingContract.Callback>(binding.root) {
    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): FortuneRankingSummaryFooterViewHolder {
            // Inflated with the parent only for layout params; attachment is left to RecyclerView.
            val binding =
                RowFortuneRankingSummaryFooterBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            return FortuneRankingSummaryFooterViewHolder(
                binding
            )
        }
    }
}
