/*
 * Holds the row for Empty-type entries. It binds nothing of its own and only shows the inflated
 * listrow_empty layout.
 */
package com.branodex.android.feature.pointhistory.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.pointhistory.PointHistoryContract
import com.branodex.android.feature.pointhistory.R
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class EmptyViewHolder(itemView: View) : BaseViewHolder<PointHistoryContract.Row>(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false, so the parent's layout params apply while RecyclerView
         * attaches the view itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
            return EmptyViewHolder(
                inflater.inflate(
                    R.layout.listrow_empty,
                    parent,
                    false
                )
            )
        }
    }
}
