/*
 * Click listener for the terms link that forwards every tap to onClickTerms; the balance passed in
 * plays no part in the call.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.View

import com.branodex.android.entity.Balance
import com.branodex.android.feature.pointtop.view.PointTopListCallback

internal class TermsClickListener(
    balance: Balance?,
    private val callback: PointTopListCallback
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.onClickTerms()
    }
}
