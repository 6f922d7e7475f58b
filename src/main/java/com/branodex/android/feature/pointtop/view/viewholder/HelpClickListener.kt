/*
 * Click listener for the challenge help button that forwards every tap to onClickChallengeHelp.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.View

import com.branodex.android.feature.pointtop.view.PointTopListCallback

internal class HelpClickListener(private val callback: PointTopListCallback) :
    View.OnClickListener {
    override fun onClick(v: View) {
        callback.onClickChallengeHelp()
    }

}
