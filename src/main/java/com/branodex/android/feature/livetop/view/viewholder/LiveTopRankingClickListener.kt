/*
 * Sends any click on the view it is attached to to the callback's ranking handler, with no
 * arguments.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.view.View
import com.branodex.android.feature.livetop.LiveTopContract

internal class LiveTopRankingClickListener(
    private val callback: LiveTopContract.LiveTopListCallback
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.onRankingClick()
    }
}
