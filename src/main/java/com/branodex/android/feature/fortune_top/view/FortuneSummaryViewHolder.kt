/*
 * Shows the fortune summary text for a summary row. The text is written only when the row is a
 * summary row and carries a fortune; otherwise bindItem returns after the base class binding.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.databinding.RowFortuneSummaryBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneSummaryViewHolder(
    private val binding: RowFortuneSummaryBinding
) :
    BaseCallbackViewHolder<FortuneTopContract.Row, FortuneTopContract.Callback>(binding.root) {
    override fun bindItem(
        item: FortuneTopContract.Row,
        position: Int,
        callback: FortuneTopContract.Callback
    ) {
        super.bindItem(item, position, callback)

        // When the row type or fortune is missing, the early return keeps the text from an earlier
        // bind on a reused view.
        val nonNullModel = item as? FortuneTopContract.Row.SummaryRow ?: return
        val fortune = nonNullModel.fortune ?: return
        // The summary string is put into the text view exactly as the fortune holds it.
        binding.summary.text = fortune.summary
    }

    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneSummaryViewHolder =
            FortuneSummaryViewHolder(RowFortuneSummaryBinding.inflate(inflater, parent, false))
    }
}
