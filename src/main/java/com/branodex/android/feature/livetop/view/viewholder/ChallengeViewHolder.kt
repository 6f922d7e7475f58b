/*
 * Binds one challenge to a list row: its icon, description, a progress bar animated up to a
 * percentage, and either a count text or a completed state. A row whose progress has reached its
 * target shows the complete icon and, unless the challenge is already Activated, an activate
 * button that reports the challenge to the LiveTopListCallback. Because holders are recycled, each
 * bind resets the progress drawable and cancels the previous animation before it sets the new
 * state.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.branodex.android.entity.Challenge
import com.branodex.android.extension.createIncreasementAnimation
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlinx.android.synthetic.main.listrow_challenge.view.*

class ChallengeViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.ChallengeListRow, LiveTopContract.LiveTopListCallback>(itemView) {

    // Kept so the next bind can cancel an animation still running from the row this holder showed
    // before.
    var animator: ValueAnimator? = null

    override fun bindItem(
        item: LiveTopContract.ChallengeListRow,
        position: Int,
        callback: LiveTopContract.LiveTopListCallback
    ) {
        super.bindItem(item, position, callback)
        // Rows of any other subtype stop after the base bind and leave the views unchanged.
        val challenge = (item as? LiveTopContract.ChallengeListRow.ChallengeRow)?.challenge
            ?: return

        itemView.icon.load(challenge.iconUrl)
        itemView.description.text = challenge.description
        // The bar runs from 0 to 100 because the value computed below is a percentage.
        itemView.progressBar.max = 100
        itemView.activateBtn.text = challenge.activationButtonLabel
        // Reset to the ongoing drawable on every bind, so a holder that last showed an activated
        // challenge does not keep the complete drawable.
        itemView.progressBar.progressDrawable =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_challenge_progress)

        // Float division keeps the fraction: progress 3 of target 4 gives 75.0, which is animated
        // to 75 over 500.
        val progress = (challenge.progress.toFloat() / challenge.target.toFloat()) * 100
        animator?.cancel()
        animator = itemView.progressBar.createIncreasementAnimation(
            progress.toInt(),
            500
        )
        animator?.start()

        if (challenge.progress < challenge.target) { // 達成できていない
            itemView.completeIcon.hide()
            itemView.progressText.show()
            itemView.activateBtn.gone()

            // Builds text such as "3/4" in which only the count is larger and bold, because both
            // spans are set before the slash and target are appended and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps them from spreading over the appended text.
            val spannable = SpannableStringBuilder()
            spannable.append(challenge.progress.toString())
            spannable.setSpan(
                RelativeSizeSpan(1.4f),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.append("/${challenge.target}")
            itemView.progressText.text = spannable
        } else { // 達成できた
            itemView.completeIcon.show()
            itemView.progressText.hide()
            // Only a finished challenge reaches this choice; the Activated status alone decides
            // between the complete drawable and the activate button.
            when (challenge.status) {
                Challenge.Status.Activated -> { // 配布済み
                    itemView.activateBtn.gone()

                    itemView.progressBar.progressDrawable =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_challenge_progress_complete)
                }
                else ->  { // 未配布
                    itemView.activateBtn.show()
                    // The listener stays attached when the holder is recycled, but every other
                    // branch hides the button, so it cannot be tapped there.
                    itemView.activateBtn.setOnClickListener {
                        callback.onClickActivateChallenge(challenge, true)
                    }
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChallengeViewHolder {
            return ChallengeViewHolder(inflater.inflate(R.layout.listrow_challenge, parent, false))
        }
    }
}
