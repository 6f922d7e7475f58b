/*
 * Click handler that forwards every tap on its view to the list callback's onClickAbout; the
 * clicked view is not passed on.
 */
package com.branodex.android.feature.pointexchange.view.viewholder

import android.view.View

import com.branodex.android.entity.Balance
import com.branodex.android.feature.pointexchange.view.PointExchangeListCallback

/** ポイントについてボタン押下 */
internal class AboutClickListener constructor(
    balance: Balance?,
    private val callback: PointExchangeListCallback
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.onClickAbout()
    }
}
