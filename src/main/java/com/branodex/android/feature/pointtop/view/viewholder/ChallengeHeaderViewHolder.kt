/*
 * Shows the header above the challenge rows. The holder inflates a fixed layout, and each bind
 * wires its help button to onClickChallengeHelp. The bound row is never read, so every header
 * looks the same whatever data it is bound with.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlinx.android.synthetic.main.listrow_point_challenge_header.view.*

class ChallengeHeaderViewHolder(itemView: View) :
    BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {
    override fun bindItem(item: PointTopContract.Row, position: Int, callback: PointTopListCallback) {
        super.bindItem(item, position, callback)
        itemView.apply {
            // A new listener is attached on each bind so that a recycled view always reports to
            // the current callback.
            help.setOnClickListener(HelpClickListener(callback))
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChallengeHeaderViewHolder {
            return ChallengeHeaderViewHolder(
                inflater.inflate(
                    R.layout.listrow_point_challenge_header,
                    parent,
                    false
                )
            )
        }
    }
}
