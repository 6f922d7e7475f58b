/*
 * Shows the user's point balance row: a progress indicator until a balance exists, then the amount
 * and expiry date, plus about and terms links. getInstance inflates the layout and underlines the
 * link labels once. bindItem then fills in the values on each bind and routes link taps to the
 * callback.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.branodex.android.extension.formatString
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import java.text.NumberFormat
import java.util.Locale

import kotlinx.android.synthetic.main.listrow_balance.view.*

class BalanceViewHolder(itemView: View) :
    BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {

    override fun bindItem(item: PointTopContract.Row, position: Int, callback: PointTopListCallback) {
        super.bindItem(item, position, callback)
        (item as? PointTopContract.Row.BalanceRow)?.let {
            val balance = it.balance
            itemView.apply {
                // Only a non-null balance swaps the progress indicator for the amount; with a null
                // balance, the visibility of those views is left as it was.
                if (balance != null) {
                    progress.hide()
                    amount.show()
                    // A zero amount or a missing expiry both show "0" with a dashed date;
                    // otherwise the !! is reached only after expireAt was checked as non-null.
                    if (balance.amount == 0 || balance.expireAt == null) {
                        amount.text = "0"
                        expiration.text = "有効期限: ----/--/--"
                    } else {
                        // For example, an amount of 12345 is shown as "12,345".
                        amount.text = amountFormat.format(balance.amount)
                        expiration.text = "有効期限: ${balance.expireAt!!.formatString("yyyy/MM/dd")}"
                    }
                }
                // The links are rebound on every bind, even when the row is not a BalanceRow's
                // data yet.
                about.setOnClickListener(AboutClickListener(balance, callback))
                terms.setOnClickListener(TermsClickListener(balance, callback))
            }
        }
    }

    companion object {
        /**
         * The US number format adds comma grouping; one shared instance serves every holder.
         */
        private val amountFormat = NumberFormat.getNumberInstance(Locale.US)
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BalanceViewHolder {
            inflater
                .inflate(R.layout.listrow_balance, parent, false)
                .apply {
                    // Underline the about / terms link labels
                    arrayOf(about, terms).forEach {
                        // The label text is wrapped in <u> tags and parsed as HTML. This runs once
                        // at inflation, so rebinding never wraps it twice, but any markup
                        // characters in a label would be read as HTML.
                        it.text = HtmlCompat.fromHtml("<u>${it.text}</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
                .let {
                    return BalanceViewHolder(it)
                }
        }
    }
}
