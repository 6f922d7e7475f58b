package com.branodex.android.ui

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves a progress bar from [from] to [to] over the animation's duration. Unless [allowDecrease]
 * is set, the bar never goes back below the progress it already shows, so a late, smaller value
 * from a page load does not make it jump back.
 */
class ProgressAnimation(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int,
    private val allowDecrease: Boolean = false,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val value = (from + (to - from) * interpolatedTime).toInt()
        if (!allowDecrease && value < progressBar.progress) return
        progressBar.progress = value
    }
}
