/*
 * Holder for a divider row: it inflates the shared listrow_divider layout and binds nothing beyond
 * what BaseViewHolder does.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

internal class VideoDividerViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    /**
     * Keeps the base answer rather than true, so the divider gets whatever click handling
     * BaseViewHolder applies by default.
     */
    override fun willOverrideClickListener(): Boolean = super.willOverrideClickListener()

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): VideoDividerViewHolder {
            // R here is com.branodex.android.R, so this is the shared divider layout, not one from
            // this feature's R.
            val view: View = inflater.inflate(R.layout.listrow_divider, viewGroup, false)
            return VideoDividerViewHolder(view)
        }
    }
}
