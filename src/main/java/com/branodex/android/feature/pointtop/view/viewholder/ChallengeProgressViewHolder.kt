/*
 * Shows one challenge's progress toward its required trigger count and its point reward, and
 * switches to a completed look once the count is reached. The whole row is clickable and sends the
 * bound ChallengeRow to onClickChallenge.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlinx.android.synthetic.main.listrow_point_challenge.view.*

class ChallengeProgressViewHolder(itemView: View) :
    BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {

    // The whole row handles its own clicks
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun bindItem(item: PointTopContract.Row, position: Int, callback: PointTopListCallback) {
        super.bindItem(item, position, callback)
        (item as? PointTopContract.Row.ChallengeRow)?.let {
            // Rows other than ChallengeRow are skipped, so their views keep whatever they last
            // showed.
            itemView.apply {
                title.text = it.challenge.title
                // With 3 of 5 triggers done, this reads "3/5".
                progressText.text = "${it.challenge.currentTriggerCount}/${it.challenge.requiredTriggerCount}"
                // max is set before progress because ProgressBar clamps progress to the current
                // max; for example, 5 of 5 set against an old max of 3 would otherwise be cut to
                // 3.
                progress.max = it.challenge.requiredTriggerCount
                progress.progress = it.challenge.currentTriggerCount
                pointText.text = "${it.challenge.rewardPoint}pt"
                // Counts at or above the requirement, such as 5/5 or 6/5, count as complete: the
                // check turns on and the reward text is swapped for the completion text.
                if (it.challenge.currentTriggerCount >= it.challenge.requiredTriggerCount) {
                    checkMark.setImageResource(R.drawable.ic_challenge_check_on)
                    pointText.hide()
                    completeText.show()
                } else {
                    checkMark.setImageResource(R.drawable.ic_challenge_check_off)
                    pointText.show()
                    completeText.hide()
                }
                // The listener captures this row, so after recycling a tap reports the most
                // recently bound challenge.
                setOnClickListener(RowClickListener(it, callback))
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChallengeProgressViewHolder {
            return ChallengeProgressViewHolder(
                inflater.inflate(
                    R.layout.listrow_point_challenge,
                    parent,
                    false
                )
            )
        }
    }
}
