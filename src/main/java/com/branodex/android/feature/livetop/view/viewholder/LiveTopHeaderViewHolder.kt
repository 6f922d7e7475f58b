/*
 * Binds the header row of a list: the life count, an animated reward total, the user name and an
 * optional challenge card. Each bind casts the row to a Header, fills the text fields and then
 * sends the challenge through one of three states: in progress, complete but not activated, or
 * activated. Click listeners pass taps to the list callback. One progress animator per holder is
 * kept between binds, so a reused holder stops its old animation before starting a new one.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.branodex.android.entity.Challenge
import com.branodex.android.extension.createIncreasementAnimation
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.incrementTo
import com.branodex.android.extension.load
import com.branodex.android.extension.presence
import com.branodex.android.extension.show
import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.text.NumberFormat
import java.util.Locale

class LiveTopHeaderViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.LiveTopRow, LiveTopContract.LiveTopListCallback>(
        itemView
    ) {

    /**
     * Holds the running progress animation so the next bind on this reused holder can cancel it
     * before starting another.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: LiveTopContract.LiveTopRow,
        position: Int,
        callback: LiveTopContract.LiveTopListCallback,
    ) {
        super.bindItem(item, position, callback)

        // Throws ClassCastException if a row other than Header is bound to this holder.
        val header = item as LiveTopContract.LiveTopRow.Header

        with(itemView) {
            // numbers
            (findViewById<TextView>(R.id.lifeCount)).text = header.lifeCount.toString()
            (findViewById<TextView>(R.id.rewardSum)).incrementTo(
                numberFormat,
                header.rewardSum,
                1000
            )
            // When presence() yields null, a fixed fallback label is shown instead of the name.
            findViewById<TextView>(R.id.userName).text = header.userName.presence() ?: "名称未設定"

            // events
            findViewById<TextView>(R.id.rewardSum).setOnClickListener { callback.onClickRewardsSum() }

            // Challenge
            val challengeViews = listOf(
                findViewById<ImageView>(R.id.challengeIcon),
                findViewById<TextView>(R.id.challengeTitle),
                findViewById<TextView>(R.id.challengeNavigation),
                findViewById<TextView>(R.id.challengeDescription),
                findViewById<TextView>(R.id.challengeProgressText),
                findViewById<ProgressBar>(R.id.challengeProgressBar),
                findViewById<ImageView>(R.id.challengeCompleteView),
                findViewById<TextView>(R.id.challengeActivateBtn)
            )
            // The let block always ends in Unit, not null, so the run branch below runs only when
            // challenge itself is null.
            header.challenge?.let { challenge ->
                challengeViews.forEach { it.show() }

                // challenge icon
                findViewById<ImageView>(R.id.challengeIcon).load(challenge.iconUrl)

                findViewById<TextView>(R.id.challengeDescription).text = challenge.description
                findViewById<TextView>(R.id.challengeActivateBtn).text =
                    challenge.activationButtonLabel
                // The bar works in percent, so the animation target computed below is also 0–100
                // for normal progress.
                findViewById<ProgressBar>(R.id.challengeProgressBar).max = 100
                // The normal drawable is set again on every bind because the Activated branch
                // swaps in the complete drawable, which a recycled holder would otherwise keep.
                findViewById<ProgressBar>(R.id.challengeProgressBar).progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_challenge_progress
                    )

                // Float division, e.g. progress 3 and target 4 give 75.0. A target of 0 gives
                // Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
                val percentage = challenge.progress.toFloat() / challenge.target * 100

                // 前のアニメーションをcancel
                progressAnimator?.cancel()
                // The target percentage and 500 as the duration go to the extension, and the
                // animation starts at once.
                progressAnimator =
                    findViewById<ProgressBar>(R.id.challengeProgressBar).createIncreasementAnimation(
                        // create anim
                        percentage.toInt(),
                        500, // duration
                    ).apply { start() }

                findViewById<TextView>(R.id.challengeNavigation).setOnClickListener {
                    callback.onClickChallengeNavigation()
                }

                // Not yet reached: the "progress/target" text is shown and the activate button is
                // removed.
                if (challenge.progress < challenge.target) {
                    findViewById<ImageView>(R.id.challengeCompleteView).hide()
                    findViewById<TextView>(R.id.challengeProgressText).show()
                    findViewById<TextView>(R.id.challengeActivateBtn).gone()

                    // Rich formatted progress text
                    val progressText = SpannableStringBuilder().apply {
                        // Only the progress digits are written first, so both spans below cover
                        // just them.
                        append("${challenge.progress}")
                        setSpan(
                            RelativeSizeSpan(1.4f),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Spans are EXCLUSIVE_EXCLUSIVE, so the appended "/target" is not enlarged or
                    // bold. With progress 3 and target 10 the text is "3/10" and only "3" is 1.4x
                    // bold.
                    progressText.append("/${challenge.target}")
                    findViewById<TextView>(R.id.challengeProgressText).text = progressText
                } else {
                    findViewById<ImageView>(R.id.challengeCompleteView).show()
                    findViewById<TextView>(R.id.challengeProgressText).hide()

                    // Target reached: an Activated challenge gets the complete bar drawable and no
                    // button. Any other status shows the activate button.
                    when (challenge.status) {
                        Challenge.Status.Activated -> {
                            findViewById<TextView>(R.id.challengeActivateBtn).gone()
                            findViewById<ProgressBar>(R.id.challengeProgressBar).progressDrawable =
                                ContextCompat.getDrawable(context,
                                    R.drawable.bg_challenge_progress_complete)
                        }
                        else -> {
                            findViewById<TextView>(R.id.challengeActivateBtn).show()
                            findViewById<TextView>(R.id.challengeActivateBtn).setOnClickListener {
                                // header.challenge is non-null inside this let block and is passed
                                // together with false.
                                callback.onClickActivateChallenge(header.challenge, false)
                            }
                        }
                    }
                }
            } ?: run {
                // With no challenge, every view of the card is removed from layout.
                challengeViews.forEach { it.gone() }
            }
        }
    }

    companion object {
        /**
         * Shared by all holders. The US locale groups digits with commas, e.g. 1234567 is shown as
         * "1,234,567".
         */
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)

        /**
         * attachToRoot is false because the list, not the inflater, adds the row view to the
         * parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = LiveTopHeaderViewHolder(
            inflater.inflate(R.layout.listrow_live_top_header, parent, false)
        )
    }
}
