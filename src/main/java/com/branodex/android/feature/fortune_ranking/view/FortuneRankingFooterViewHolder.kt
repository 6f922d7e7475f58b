/*
 * Row holder for the list footer. It inflates its own binding, and on each bind it wires the
 * button to the callback's fortune-channel handler. It also reports true from
 * willOverrideClickListener to the base holder.
 */
package com.branodex.android.feature.fortune_ranking.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract
import com.branodex.android.feature.fortune_ranking.databinding.RowFortuneRankingFooterBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneRankingFooterViewHolder(private val binding: RowFortuneRankingFooterBinding) :
    BaseCallbackViewHolder<FortuneRankingContract.Row, FortuneRankingContract.Callback>(binding.root) {
    override fun bindItem(
        item: FortuneRankingContract.Row,
        position: Int,
        callback: FortuneRankingContract.Callback
    ) {
        // The base bind runs first. The button listener is then set again on every bind, replacing
        // any listener left from a recycled row.
        super.bindItem(item, position, callback)
        binding.button.setOnClickListener { v: View ->
            onFortuneChannelClick(callback, v)
        }
    }

    /**
     * The clicked view is not used; only the callback is notified.
     */
    private fun onFortuneChannelClick(callback: FortuneRankingContract.Callback, v: View?) {
        callback.onClickFortuneChannelButton()
    }

    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): FortuneRankingFooterViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = RowFortuneRankingFooterBinding.inflate(
                inflater,
                parent,
                false
            )
            return FortuneRankingFooterViewHolder(binding)
        }
    }
}
