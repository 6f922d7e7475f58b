/*
 * Supplies the progress row of the live-top list. It only inflates its layout and adds no binding
 * beyond what the base class does.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class LiveTopProgressViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.LiveTopRow, LiveTopContract.LiveTopListCallback>(itemView) {

    companion object {

        /**
         * attachToRoot is false, so the parent only supplies layout params and the view is not
         * added to it here.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): LiveTopProgressViewHolder {
            return LiveTopProgressViewHolder(
                inflater.inflate(
                    R.layout.listrow_live_top_progress,
                    parent,
                    false
                )
            )
        }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
