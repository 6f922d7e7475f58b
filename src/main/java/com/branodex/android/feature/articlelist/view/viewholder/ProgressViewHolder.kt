/*
 * A list footer row whose progress bar is shown or hidden on every bind according to the row's
 * isLoading flag. getInstance inflates the layout without attaching it to the parent.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class ProgressViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // Re-read on each bind, so a recycled holder reflects the current loading state rather
        // than an earlier one.
        val loading = item.isLoading
        loading.switch(
            { itemView.findViewById<ProgressBar>(R.id.progress).show() },
            { itemView.findViewById<ProgressBar>(R.id.progress).hide() }
        )
    }

    companion object {
        /**
         * parent may be null; with a null root, the layout's root layout_ attributes get no
         * parent-specific params.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup?): ProgressViewHolder {
            val view = inflater.inflate(R.layout.listrow_progress, parent, false)
            return ProgressViewHolder(view)
        }
    }
}
