/*
 * Forwards a tap on a grid image row to the list callback, passing the row the listener was built
 * with rather than the tapped view.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.View
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.view.PointTopListCallback

internal class GridImageClickListener(private val row: PointTopContract.Row.GridImageRow, private val callback: PointTopListCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.onClickGridImageCell(row)
    }
}
