/*
 * Row holder for the list header. It only inflates its binding and adds nothing to the base bind,
 * while reporting true from willOverrideClickListener.
 */
package com.branodex.android.feature.fortune_ranking.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract
import com.branodex.android.feature.fortune_ranking.databinding.RowFortuneRankingHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneRankingHeaderViewHolder(private val binding: RowFortuneRankingHeaderBinding) :
    BaseCallbackViewHolder<FortuneRankingContract.Row, FortuneRankingContract.Callback>(binding.root) {

    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): FortuneRankingHeaderViewHolder {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches the row.
            val binding = RowFortuneRankingHeaderBinding.inflate(
                inflater,
                parent,
                false
            )
            return FortuneRankingHeaderViewHolder(binding)
        }
    }
}
