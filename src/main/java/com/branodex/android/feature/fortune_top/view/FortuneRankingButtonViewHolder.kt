/*
 * Binds the row with the ranking button. Each bind sets a click listener that tells the screen
 * callback the ranking button was tapped; the row's data is not used.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.databinding.RowFortuneRankingButtonBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneRankingButtonViewHolder(
    private val binding: RowFortuneRankingButtonBinding
) : BaseCallbackViewHolder<FortuneTopContract.Row, FortuneTopContract.Callback>(binding.root) {
    override fun bindItem(
        item: FortuneTopContract.Row,
        position: Int,
        callback: FortuneTopContract.Callback
    ) {
        super.bindItem(item, position, callback)
        // The listener is replaced on every bind, so a recycled holder always calls the callback
        // it was last bound with.
        binding.rankingButton.setOnClickListener { onClickRankingButton(callback, it) }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    private fun onClickRankingButton(
        callback: FortuneTopContract.Callback,
        view: View
    ) {
        // Only the no-argument callback is called; neither the row nor the tapped view is passed
        // on.
        callback.onClickFortuneRankingButton()
    }

    companion object {
        /**
         * Inflates the ranking button layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneRankingButtonViewHolder =
            FortuneRankingButtonViewHolder(RowFortuneRankingButtonBinding.inflate(inflater, parent, false))
    }

}
