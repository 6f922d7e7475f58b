/*
 * A view holder for an article error row. getInstance inflates row_morning_article_error for the
 * given parent, and the holder binds no row data itself.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningArticleErrorViewHolder(itemView: View)
    : BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningArticleErrorViewHolder {
            // Passing false returns the view without adding it to parent, so the list that owns
            // the holder can attach it later.
            val view = inflater.inflate(R.layout.row_morning_article_error, parent, false)
            return MorningArticleErrorViewHolder(view)
        }
    }

    override fun willOverrideClickListener(): Boolean = true
}
