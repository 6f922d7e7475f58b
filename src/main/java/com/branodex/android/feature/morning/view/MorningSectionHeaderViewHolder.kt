/*
 * Shows a section heading in the morning feed. bindItem casts the row to a section header row,
 * puts its icon drawable at the left of the title text, and sets the title from the row's string
 * resource id.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.databinding.RowMorningSectionHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningSectionHeaderViewHolder(
    private val binding: RowMorningSectionHeaderBinding
) : BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {
    override fun bindItem(item: MorningContract.Row, position: Int, callback: MorningContract.Callback) {
        super.bindItem(item, position, callback)

        val sectionHeaderRow = item as? MorningContract.Row.SectionHeaderRow ?: return

        binding.titleText.apply {
            // Passing 0 for top, right and bottom clears those positions, so only the row's left
            // icon remains from any earlier bind.
            setCompoundDrawablesWithIntrinsicBounds(
                sectionHeaderRow.iconId, 0, 0, 0
            )

            text = context.getString(sectionHeaderRow.titleId)
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningSectionHeaderViewHolder {
            return MorningSectionHeaderViewHolder(RowMorningSectionHeaderBinding.inflate(inflater, parent, false))
        }
    }
}
