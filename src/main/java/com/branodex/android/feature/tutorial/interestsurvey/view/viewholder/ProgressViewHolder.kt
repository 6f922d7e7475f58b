/*
 * Shows the loading row of the interest list; it only inflates listrow_interest_progress and keeps
 * the base holder's binding.
 */
package com.branodex.android.feature.tutorial.interestsurvey.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.feature.tutorial.R
import com.branodex.android.feature.tutorial.interestsurvey.InterestListCallback
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class ProgressViewHolder(
    itemView: View
) : BaseCallbackViewHolder<Row, InterestListCallback>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ProgressViewHolder {
            // attachToRoot is false, so the RecyclerView adds the view to parent itself, while
            // parent still supplies the layout params.
            return ProgressViewHolder(
                inflater.inflate(R.layout.listrow_interest_progress, parent, false)
            )
        }
    }
}
