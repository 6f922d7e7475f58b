/*
 * View holder for the footer row whose only behavior is forwarding button taps to the screen's
 * Callback.
 */
package com.branodex.android.feature.fortune_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_detail.FortuneDetailContract
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Row
import com.branodex.android.feature.fortune_detail.databinding.RowFortuneDetailFooterBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class FortuneFooterViewHolder(
    private val binding: RowFortuneDetailFooterBinding,
) : BaseCallbackViewHolder<Row, FortuneDetailContract.Callback>(binding.root) {

    companion object {
        /**
         * Inflates unattached and leaves attachment to the RecyclerView.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): FortuneFooterViewHolder =
            RowFortuneDetailFooterBinding.inflate(inflater, parent, false).run {
                FortuneFooterViewHolder(this)
            }
    }

    override fun bindItem(
        item: Row,
        position: Int,
        callback: FortuneDetailContract.Callback,
    ) {
        super.bindItem(item, position, callback)

        // Set on every bind, replacing the previous listener, so a recycled holder always calls
        // the callback it was last bound with.
        binding.button.setOnClickListener { callback.onClickFortuneChannelButton() }
    }

    override fun willOverrideClickListener() = true
}
