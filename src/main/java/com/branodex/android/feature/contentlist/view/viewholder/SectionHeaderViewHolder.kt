/*
 * Shows a section header with the text of a SectionHeaderRow. It is the only holder here that
 * keeps the inherited willOverrideClickListener answer and sets no click listener. getInstance
 * inflates the layout against the parent for its layout params, but does not attach it.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.contentlist.databinding.ContentrowSectionHeaderBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SectionHeaderViewHolder(
    private val binding: ContentrowSectionHeaderBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {
    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Other row types return here, and the old text stays on a recycled view.
        val headerCell = (item as? ContentListRow.SectionHeaderRow) ?: return
        binding.text.text = headerCell.text
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SectionHeaderViewHolder {
            val binding = ContentrowSectionHeaderBinding.inflate(inflater, parent, false)
            return SectionHeaderViewHolder(binding)
        }
    }
}
