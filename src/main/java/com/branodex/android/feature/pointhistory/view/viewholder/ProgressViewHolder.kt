/*
 * Holds the row for Progress-type entries. It binds no data and only displays the inflated
 * listrow_progress layout.
 */
package com.branodex.android.feature.pointhistory.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.pointhistory.PointHistoryContract
import com.branodex.android.feature.pointhistory.R
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class ProgressViewHolder(itemView: View) : BaseViewHolder<PointHistoryContract.Row>(itemView) {
    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the view to the list
         * on its own.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ProgressViewHolder {
            return ProgressViewHolder(
                inflater.inflate(
                    R.layout.listrow_progress,
                    parent,
                    false
                )
            )
        }
    }
}
