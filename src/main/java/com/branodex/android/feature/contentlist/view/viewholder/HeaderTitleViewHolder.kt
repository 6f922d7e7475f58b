/*
 * Shows a section header row whose icon and top divider depend on the row's style type, with the
 * title drawn in a fixed blue color; rows of any other type return after the base bind.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowHeaderTitleBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class HeaderTitleViewHolder(
    private val binding: ContentrowHeaderTitleBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): HeaderTitleViewHolder {
            val binding = ContentrowHeaderTitleBinding.inflate(inflater, parent, false)
            return HeaderTitleViewHolder(
                binding
            )
        }
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Any row other than HeaderTitleRow leaves the views as a previous bind set them.
        val data = (item as? ContentListRow.HeaderTitleRow) ?: return
        binding.apply {
            // Used as an expression with no else, so every StyleType needs a branch that returns
            // an icon here.
            val iconRes = when (data.styleType) {
                ContentListRow.HeaderTitleRow.StyleType.Headline -> {
                    // The divider is set in both branches, so a recycled holder always gets the
                    // right visibility.
                    topDivider.gone()
                    R.drawable.ic_growth_graph
                }
                ContentListRow.HeaderTitleRow.StyleType.Recommend -> {
                    topDivider.show()
                    R.drawable.ic_arrow_hand
                }
            }
            iconImage.setImageDrawable(context.getDrawableCompat(iconRes))
            text.apply {
                // The color is set on every bind, so it does not depend on the layout's default
                // text color.
                setTextColor(context.getColorCompat(R.color.row_section_header_text_blue))
                text = data.title
            }
        }
    }
}
