package com.branodex.android.ui

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves a ProgressBar's value from [from] to [to] over the animation's duration. Unless
 * [allowBackward] is set, a target below the bar's current value leaves the bar where it is, so a
 * loading bar never runs back.
 */
class ProgressAnimation(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int,
    private val allowBackward: Boolean = false
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val value = (from + (to - from) * interpolatedTime).toInt()
        if (!allowBackward && value < progressBar.progress) return
        progressBar.progress = value
    }
}
