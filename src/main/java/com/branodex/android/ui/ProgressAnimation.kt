package com.branodex.android.ui

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves the bar's progress from [from] to [to] over the animation's duration. A step back is
 * animated only when [animatesBackward] is set; otherwise the bar jumps straight to [to].
 */
class ProgressAnimation @JvmOverloads constructor(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int,
    private val animatesBackward: Boolean = false,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = if (to < from && !animatesBackward) {
            to
        } else {
            (from + (to - from) * interpolatedTime).toInt()
        }
    }
}
