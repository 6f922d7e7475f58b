/*
 * Binds the footer row, whose button reports a channel tap to the screen callback. The row item
 * itself is never read, so every footer row behaves the same.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.databinding.RowFortuneFooterBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneFooterViewHolder(
    private val binding: RowFortuneFooterBinding
) :
    BaseCallbackViewHolder<FortuneTopContract.Row, FortuneTopContract.Callback>(binding.root) {
    override fun bindItem(
        item: FortuneTopContract.Row,
        position: Int,
        callback: FortuneTopContract.Callback
    ) {
        super.bindItem(item, position, callback)
        // The listener is set again on each bind and replaces the previous one, so a reused holder
        // calls the callback from its latest bind.
        binding.button.setOnClickListener { onClickChannelButton(callback, it) }
    }

    private fun onClickChannelButton(callback: FortuneTopContract.Callback, view: View) {
        // The tapped view is not passed on; only the no-argument callback is called.
        callback.onClickFortuneChannelButton()
    }

    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates the footer layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneFooterViewHolder =
            FortuneFooterViewHolder(RowFortuneFooterBinding.inflate(inflater, parent, false))
    }
}
