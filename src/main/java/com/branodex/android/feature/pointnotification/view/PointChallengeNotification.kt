/*
 * Shows a challenge progress banner that slides down into the given container, then slides back up
 * and removes itself. show adds the view once, fills in the title and counts, and animates the
 * content in. When that slide ends, a ShowChallengeTask raises the progress bar and schedules the
 * hide. hide cancels any running progress animation and removes the view, either at once or after
 * a 60dp upward slide, then calls onHideListener.
 */
package com.branodex.android.feature.pointnotification.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.pointnotification.R

class PointChallengeNotification(
    private val context: Context,
    private val container: ViewGroup
) {

    /**
     * Inflated once per instance and reused by every show call; it is not attached until show
     * runs.
     */
    private val rootView = LayoutInflater.from(context).inflate(
        R.layout.notification_point_challenge,
        container,
        false
    )
    /**
     * ShowChallengeTask sets this, so hide can stop the bar's fill animation.
     */
    internal var progressAnimator: ValueAnimator? = null
    var onClickListener: (() -> Unit)? = null
    var onHideListener: (() -> Unit)? = null

    init {
        rootView.hide()

        rootView.setOnClickListener {
            onClickListener?.invoke()
        }
    }

    fun hide(withAnimation: Boolean = false) {
        // Cancelled first so the fill does not keep running on a view that is being removed.
        progressAnimator?.cancel()

        if (withAnimation) {
            rootView.findViewById<ConstraintLayout>(R.id.contentContainer)
                .animate()
                .y(-context.dp2px(60))
                .setInterpolator(FastOutLinearInInterpolator())
                .setDuration(500)
                .withEndAction {
                    container.removeView(rootView)
                    onHideListener?.invoke()
                }
                .start()
        } else {
            container.removeView(rootView)
            onHideListener?.invoke()
        }
    }

    fun show(challenge: ChallengeProgress) = with(rootView) {
        // Adds the view only when it is not already a child, so repeated calls reuse one view,
        // placed last so it draws on top.
        if (container.indexOfChild(this) == -1) {
            container.addView(this, container.childCount)
        }
        show()
        findViewById<ProgressBar>(R.id.progressBar).max = 100
        // Starts one step behind so the later fill shows the newest trigger. For 3 of 5 the bar
        // starts at (3-1)/5*100 = 40 and the task fills it to 60; a current count of 0 stays at 0.
        findViewById<ProgressBar>(R.id.progressBar).progress = if (challenge.currentTriggerCount == 0) 0
        else ((challenge.currentTriggerCount - 1f) / challenge.requiredTriggerCount * 100).toInt()
        findViewById<TextView>(R.id.title).text = challenge.title
        findViewById<TextView>(R.id.progressText).text = "${challenge.currentTriggerCount}/${challenge.requiredTriggerCount}"
        // Moves the content 60dp up before animating it to y 0, so it always slides in from the
        // same place even after an earlier show or hide.
        findViewById<ConstraintLayout>(R.id.contentContainer).y = -context.dp2px(60)
        findViewById<ConstraintLayout>(R.id.contentContainer)
            .animate()
            .y(0f)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setDuration(500)
            .withEndAction(ShowChallengeTask(this, this@PointChallengeNotification, challenge))
            .start()
    }

}
