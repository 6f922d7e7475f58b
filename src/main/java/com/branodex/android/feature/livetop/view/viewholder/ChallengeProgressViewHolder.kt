/*
 * Provides the loading row at the end of the challenge list, reusing the live top progress layout
 * and binding nothing from its item.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ChallengeProgressViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.ChallengeListRow, LiveTopContract.LiveTopListCallback>(itemView) {

    /**
     * Answers true where the other challenge holders keep the base answer; what that does to row
     * clicks is decided in BaseCallbackViewHolder.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        /**
         * Inflates without attaching, leaving placement in the parent to the RecyclerView.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChallengeProgressViewHolder {
            return ChallengeProgressViewHolder(
                inflater.inflate(
                    R.layout.listrow_live_top_progress,
                    parent,
                    false
                )
            )
        }
    }
}
