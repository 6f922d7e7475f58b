/*
 * Binds the balance row. Once a balance is present, it hides the progress spinner and shows the
 * formatted point amount with its expiry date. On every bind, it wires the about and terms links
 * to the list callback. getInstance inflates the row and underlines both link texts once, so binds
 * only set text and listeners.
 */
package com.branodex.android.feature.pointexchange.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.branodex.android.extension.formatString
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.pointexchange.PointExchangeContract
import com.branodex.android.feature.pointexchange.R
import com.branodex.android.feature.pointexchange.view.PointExchangeListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import java.text.NumberFormat
import java.util.Locale

class BalanceViewHolder(itemView: View) :
    BaseCallbackViewHolder<PointExchangeContract.Row, PointExchangeListCallback>(itemView) {

    override fun bindItem(item: PointExchangeContract.Row, position: Int, callback: PointExchangeListCallback) {
        super.bindItem(item, position, callback)
        // Rows of any other type get only the base binding.
        val row = (item as? PointExchangeContract.Row.BalanceRow) ?: return
        val balance = row.balance

        itemView.run {
            // With no balance yet, the spinner and amount view keep whatever state the layout or
            // an earlier bind left them in.
            if(balance != null) {
                findViewById<ProgressBar>(R.id.progress).hide()
                findViewById<TextView>(R.id.amount).run {
                    show()
                    // Zero points or no expiry date both show 0 and a dashed date, so a balance of
                    // 500 with no expireAt still reads 0.
                    if(balance.amount == 0 || balance.expireAt == null) {
                        text = "0"
                        itemView.findViewById<TextView>(R.id.expiration).text = "有効期限: ----/--/--"
                    }
                    else {
                        // US grouping formats 12345 as 12,345.
                        text = numberFormat.format(balance.amount)
                        itemView.findViewById<TextView>(R.id.expiration).text = "有効期限: ${balance.expireAt!!.formatString("yyyy/MM/dd")}"
                    }
                }
            }
            findViewById<TextView>(R.id.about).setOnClickListener(AboutClickListener(balance, callback))
            findViewById<TextView>(R.id.terms).setOnClickListener(TermsClickListener(balance, callback))
        }
    }

    companion object {
        private val numberFormat = NumberFormat.getNumberInstance(Locale.US)

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BalanceViewHolder {
            val itemView = inflater.inflate(R.layout.listrow_exchange_balance, parent, false)
            val linkedTextViews = arrayOf<TextView>(itemView.findViewById(R.id.about), itemView.findViewById(R.id.terms))
            linkedTextViews.forEach {
                // Wrapping the layout's own text in u tags underlines both links.
                it.text = HtmlCompat.fromHtml("<u>${it.text}</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            return BalanceViewHolder(itemView)
        }
    }
}
