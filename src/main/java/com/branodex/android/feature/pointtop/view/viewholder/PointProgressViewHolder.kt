/*
 * Holder for the progress row of the point top list. It adds no binding of its own, so the row
 * shows its layout as inflated. getInstance inflates without attaching to parent, and the
 * RecyclerView adds the view itself.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class PointProgressViewHolder(itemView: View) : BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): PointProgressViewHolder {
            val view = inflater.inflate(R.layout.listrow_point_progress, parent, false)
            return PointProgressViewHolder(view)
        }
    }
}
