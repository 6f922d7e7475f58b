/*
 * Click listener for the about link that forwards every tap to onClickAbout; the balance passed in
 * plays no part in the call.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.View

import com.branodex.android.entity.Balance
import com.branodex.android.feature.pointtop.view.PointTopListCallback

internal class AboutClickListener(
    balance: Balance?,
    private val callback: PointTopListCallback
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.onClickAbout()
    }
}
