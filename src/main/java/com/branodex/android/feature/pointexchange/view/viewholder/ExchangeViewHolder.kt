/*
 * Binds one exchange offer row: logo, required points, reward label, amount and unit. It then sets
 * the exchange button to enabled or disabled by comparing the row's point amount with the points
 * the offer requires. Only the enabled state gets a click listener, which reports the exchange id
 * through the list callback.
 */
package com.branodex.android.feature.pointexchange.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.pointexchange.PointExchangeContract
import com.branodex.android.feature.pointexchange.R
import com.branodex.android.feature.pointexchange.view.PointExchangeListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import java.text.NumberFormat
import java.util.Locale

class ExchangeViewHolder(itemView: View)
    : BaseCallbackViewHolder<PointExchangeContract.Row, PointExchangeListCallback>(itemView) {
    override fun bindItem(item: PointExchangeContract.Row, position: Int, callback: PointExchangeListCallback) {
        super.bindItem(item, position, callback)
        // Any row that is not an exchange row gets only the base binding.
        val row = (item as? PointExchangeContract.Row.ExchangeRow) ?: return
        val exchange = row.exchange

        itemView.run {
            findViewById<ImageView>(R.id.logo).load(exchange.logoUrl, scaleType = ScaleType.FitCenter)
            // Numbers use US grouping, so 10000 shows as 10,000.
            findViewById<TextView>(R.id.requiredPoint).text = numberFormat.format(exchange.requiredPoint)
            findViewById<TextView>(R.id.rewardLabel).text = exchange.rewardLabel
            findViewById<TextView>(R.id.rewardAmount).text = numberFormat.format(exchange.rewardAmount)
            findViewById<TextView>(R.id.rewardUnit).text = exchange.rewardUnit

            val exchangeButton = findViewById<TextView>(R.id.exchangeBtn)
            // Strictly less disables: with 800 points against 1000 required the button is
            // disabled, while exactly 1000 enables it.
            if(row.amount< exchange.requiredPoint) {
                findViewById<View>(R.id.disabledOverlay).show()
                with(exchangeButton) {
                    text = "ポイントが足りません"
                    setTextColor(context.getColorCompat(R.color.point_disable_gray))
                    setBackgroundResource(R.drawable.btn_not_exchangeable)
                    // Clearing the listener stops a recycled holder from keeping the enabled
                    // listener of an earlier bind.
                    setOnClickListener(null)
                }
            }
            else{
                // The overlay is set on both branches because holders are recycled between enabled
                // and disabled rows.
                findViewById<View>(R.id.disabledOverlay).gone()
                with(exchangeButton) {
                    text = "交換する"
                    setTextColor(context.getColorCompat(R.color.point_main_orange))
                    setBackgroundResource(R.drawable.btn_exchangeable)
                    // A fresh listener each bind captures this row's exchange.
                    setOnClickListener(ExchangeClickListener(exchange, row, callback))
                }
            }
        }
    }

    companion object {
        private val numberFormat = NumberFormat.getNumberInstance(Locale.US)

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ExchangeViewHolder{
            return ExchangeViewHolder(inflater.inflate(R.layout.listrow_exchange, parent, false))
        }
    }
}
