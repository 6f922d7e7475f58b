/*
 * Binds the live-top header row, which shows the user's point total, display name and an optional
 * challenge card whose progress bar animates on each bind. bindItem casts the row to a header,
 * then picks visibility and click listeners for the point section and the challenge views from
 * which fields are null. The three nested click listeners capture the header and callback at bind
 * time and send taps back through that callback. Only the progress animator is held between binds,
 * so a rebind can cancel the running animation first.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.animation.ValueAnimator
import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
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
import com.branodex.android.extension.presence
import com.branodex.android.extension.show
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopListCallback
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopRow
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.listrow_live_top_header_with_point.view.*

import java.text.NumberFormat
import java.util.Locale

class LiveTopHeaderWithPointViewHolder(itemView: View) :
        BaseCallbackViewHolder<LiveTopRow, LiveTopListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): LiveTopHeaderWithPointViewHolder {
            val view = inflater.inflate(R.layout.listrow_live_top_header_with_point, parent, false)
            return LiveTopHeaderWithPointViewHolder(view)
        }

        /**
         * Shared by all holders; the fixed US locale groups digits with commas whatever the device
         * locale, e.g. 12345 becomes "12,345".
         */
        val numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
    }

    /**
     * Kept across binds so a recycled holder can cancel the previous animation before starting a
     * new one.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: LiveTopRow, position: Int, callback: LiveTopListCallback) {
        super.bindItem(item, position, callback)
        // Throws ClassCastException if this holder is bound to any row other than a header.
        val header = item as LiveTopRow.Header
        // With no point total yet, the progress indicator is shown and the overlay's listener is
        // cleared, so a listener from an earlier binding cannot fire.
        if (header.pointSum != null) {
            itemView.progress.hide()
            itemView.pointSum.show()
            // The value is truncated to an Int before formatting, so any fraction is dropped.
            itemView.pointSum.text = numberFormat.format(header.pointSum.toInt())
            itemView.pointSectionOverlay.setOnClickListener(PointClickListener(header, callback))
        } else {
            itemView.progress.show()
            itemView.pointSum.hide()
            itemView.pointSectionOverlay.setOnClickListener(null)
        }
        // Blank or missing names fall back to a fixed placeholder label.
        itemView.userName.text = header.userName.presence() ?: "名称未設定"
        // The same list is shown or collapsed as one group and also passed to two of the click
        // listeners.
        val views = listOf(
                itemView.challengeIcon,
                itemView.challengeTitle,
                itemView.challengeNavigation,
                itemView.challengeDescription,
                itemView.challengeProgressText,
                itemView.challengeProgressBar,
                itemView.challengeCompleteView,
                itemView.challengeActivateBtn
        )
        val challenge = header.challenge
        if (challenge != null) {
            views.forEach { it.show() }
            itemView.challengeIcon.load(challenge.iconUrl)
            itemView.challengeDescription.text = challenge.description
            itemView.challengeActivateBtn.text = challenge.activationButtonLabel
            itemView.challengeProgressBar.max = 100
            itemView.challengeProgressBar.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_challenge_progress)
            // Float division avoids truncating to zero, e.g. progress 3 of target 4 gives 75 on
            // the bar's 0 to 100 scale.
            val percent = (challenge.progress.toFloat() / challenge.target) * 100
            progressAnimator?.cancel()
            progressAnimator = itemView.challengeProgressBar.createIncreasementAnimation(percent.toInt(), 500).apply { start() }
            itemView.challengeNavigation.setOnClickListener(ChallengeNavigationClickListener(itemView, views, header, callback))
            // Below target the fraction text is shown; at or above target the complete view
            // replaces it and the activate button depends on status.
            if (challenge.progress < challenge.target) {
                //未達成状態
                itemView.challengeCompleteView.hide()
                itemView.challengeProgressText.show()
                itemView.challengeActivateBtn.gone()
                // Spans are set before "/target" is appended, so only the progress number is
                // enlarged and bold: 3 of 10 renders "3/10" with "3" emphasized.
                SpannableStringBuilder().let { builder ->
                    builder.append("${challenge.progress}")
                    builder.setSpan(RelativeSizeSpan(1.4f), 0, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(
                            StyleSpan(BOLD), 0, builder.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append("/${challenge.target}")
                    itemView.challengeProgressText.text = builder
                }
            } else {
                itemView.challengeCompleteView.show()
                itemView.challengeProgressText.hide()
                // An activated challenge hides the button and switches the bar to the completed
                // drawable; any other status offers the activate button.
                when (challenge.status) {
                    Challenge.Status.Activated -> {
                        itemView.challengeActivateBtn.gone()
                        itemView.challengeProgressBar.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_challenge_progress_complete)
                    }
                    else -> {
                        itemView.challengeActivateBtn.show()
                        itemView.challengeActivateBtn.setOnClickListener(ActivateChallengeClickListener(itemView, views, header, callback))
                    }
                }
            }
        } else {
            // Without a challenge the whole card collapses.
            views.forEach { it.gone() }
        }
    }

    class PointClickListener(
            private val header: LiveTopRow.Header,
            private val callback: LiveTopListCallback
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Reads the point total captured at bind time and does nothing if it is null.
            header.pointSum?.let { callback.onClickPoint(it) }
        }
    }

    class ChallengeNavigationClickListener
    constructor(private val itemView: View,
                private val list: List<View>,
                private val header: LiveTopRow.Header,
                private val callback: LiveTopListCallback) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            callback.onClickChallengeNavigation()
        }
    }

    class ActivateChallengeClickListener
    constructor(private val itemView: View,
                private val list: List<View>,
                private val header: LiveTopRow.Header,
                private val callback: LiveTopListCallback) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            // Passes the bound challenge with a false flag and does nothing when the header has no
            // challenge.
            header.challenge?.let { callback.onClickActivateChallenge(it, false) }
        }
    }

}
