/*
 * Runs when the banner's slide-in ends. It animates the progress bar to the full current ratio and
 * then schedules the banner's animated hide.
 */
package com.branodex.android.feature.pointnotification.view

import android.view.View
import android.widget.ProgressBar
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.extension.createIncreasementAnimation
import com.branodex.android.extension.delay
import com.branodex.android.feature.pointnotification.R

internal class ShowChallengeTask(
    private val view: View,
    private val notification: PointChallengeNotification,
    private val progress: ChallengeProgress
) : Runnable {
    override fun run() {
        // The target is current/required*100, so 3 of 5 gives 60, one step above the value show
        // set.
        view.findViewById<ProgressBar>(R.id.progressBar).createIncreasementAnimation(
            (progress.currentTriggerCount.toFloat() / progress.requiredTriggerCount * 100).toInt(),
            200L
        ).apply {
            start()
            // Stored on the notification so that a hide during the fill can cancel it.
            notification.progressAnimator = this
        }

        // Schedules the animated hide through delay(2500), whether or not the fill has finished.
        delay(2500) { notification.hide(true) }
    }
}
