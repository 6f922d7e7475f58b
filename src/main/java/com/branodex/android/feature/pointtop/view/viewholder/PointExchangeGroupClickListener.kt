/*
 * Forwards a tap on an exchange group row to the list callback, passing the row the listener was
 * built with rather than the tapped view.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.View
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.view.PointTopListCallback

internal class PointExchangeGroupClickListener(private val row: PointTopContract.Row.ExchangeGroupRow, private val callback: PointTopListCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.onClickExchangeGroup(row)
    }
}
