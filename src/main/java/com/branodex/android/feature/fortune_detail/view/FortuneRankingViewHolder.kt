/*
 * View holder for the ranking row that forwards taps on its constellation rank view to the
 * screen's Callback.
 */
package com.branodex.android.feature.fortune_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_detail.FortuneDetailContract
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Row
import com.branodex.android.feature.fortune_detail.databinding.RowFortuneDetailRankingBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class FortuneRankingViewHolder(
    private val binding: RowFortuneDetailRankingBinding,
) : BaseCallbackViewHolder<Row, FortuneDetailContract.Callback>(binding.root) {

    companion object {
        /**
         * Inflates unattached and leaves attachment to the RecyclerView.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): FortuneRankingViewHolder =
            RowFortuneDetailRankingBinding.inflate(inflater, parent, false).run {
                FortuneRankingViewHolder(this)
            }
    }

    override fun bindItem(
        item: Row,
        position: Int,
        callback: FortuneDetailContract.Callback,
    ) {
        super.bindItem(item, position, callback)
        // Rebinding replaces this listener, so a tap always reaches the callback from the latest
        // bind; the row's data is not read here.
        binding.constellationRank.setOnClickListener { callback.onClickFortuneRankingButton() }
    }

    override fun willOverrideClickListener() = true
}
