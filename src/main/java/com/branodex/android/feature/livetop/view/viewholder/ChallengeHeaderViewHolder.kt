/*
 * Shows the header row of the challenge list, which uses nothing from its item and only loads one
 * fixed image into its image view.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.extension.load
import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlinx.android.synthetic.main.listrow_challenge_header.view.*

class ChallengeHeaderViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.ChallengeListRow, LiveTopContract.LiveTopListCallback>(itemView) {

    // Runs the base bind first and then loads the same image for every header, so a recycled
    // header simply loads it again.
    override fun bindItem(
        item: LiveTopContract.ChallengeListRow,
        position: Int,
        callback: LiveTopContract.LiveTopListCallback
    ) {
        super.bindItem(item, position, callback)
        itemView.image.load("https://cdn.example/assets/img/challenge/challenge_list_header.png")
    }

    companion object {
        /**
         * Inflates the header layout with attachToRoot false, so the RecyclerView, not the
         * inflater, adds the view to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChallengeHeaderViewHolder {
            return ChallengeHeaderViewHolder(
                inflater.inflate(
                    R.layout.listrow_challenge_header,
                    parent,
                    false
                )
            )
        }
    }
}
