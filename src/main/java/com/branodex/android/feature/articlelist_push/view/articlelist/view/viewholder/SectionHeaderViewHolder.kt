/*
 * Holds one sticky section header and writes the given title string into its text view after the
 * base holder's bind runs; ArticleAdapter supplies that string from an ArticleRow's headerTitle.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articlelist_push.databinding.ListrowSectionHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class SectionHeaderViewHolder(
    private val binding: ListrowSectionHeaderBinding
) : BaseViewHolder<String>(binding.root) {
    override fun bindItem(item: String, position: Int) {
        super.bindItem(item, position)
        binding.text.setText(item)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SectionHeaderViewHolder {
            // Inflated detached from its parent; the header decoration decides where it is drawn.
            val binding = ListrowSectionHeaderBinding.inflate(inflater, parent, false)
            return SectionHeaderViewHolder(binding)
        }
    }
}
