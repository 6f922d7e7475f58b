/*
 * Click handler for an exchange button that reports the bound exchange's id to the list callback's
 * onClickExchange.
 */
package com.branodex.android.feature.pointexchange.view.viewholder

import android.view.View

import com.branodex.android.entity.PointStartData
import com.branodex.android.feature.pointexchange.PointExchangeContract
import com.branodex.android.feature.pointexchange.view.PointExchangeListCallback

/** 交換ボタン押下 */
internal class ExchangeClickListener(
    private val exchange: PointStartData.ExchangeGroup.Exchange,
    row: PointExchangeContract.Row.ExchangeRow,
    private val callback: PointExchangeListCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The id comes from the exchange given at construction, so each bind must install a new
        // listener for the current row.
        callback.onClickExchange(exchange.id)
    }
}
