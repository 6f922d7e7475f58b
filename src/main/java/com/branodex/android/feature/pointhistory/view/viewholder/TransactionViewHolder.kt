/*
 * Shows one point transaction as a row with its date, label and formatted amount, coloring the
 * amount by its sign. The adapter creates the holder through getInstance and fills it with
 * bindItem.
 */
package com.branodex.android.feature.pointhistory.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.extension.formatString
import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.pointhistory.PointHistoryContract
import com.branodex.android.feature.pointhistory.R
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import java.text.NumberFormat
import java.util.Locale

class TransactionViewHolder(itemView: View) : BaseViewHolder<PointHistoryContract.Row>(itemView) {

    companion object {
        /**
         * One formatter is shared by every holder. The US locale fixes digit grouping whatever the
         * device setting is, so 12345 renders as 12,345.
         */
        private val amountFormat = NumberFormat.getNumberInstance(Locale.US)

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): TransactionViewHolder {
            return TransactionViewHolder(
                inflater.inflate(
                    R.layout.listrow_transaction,
                    parent,
                    false
                )
            )
        }
    }

    override fun bindItem(item: PointHistoryContract.Row, position: Int) {
        // After the base binding, only a TransactionRow with a non-null transaction fills the
        // views. Any other row leaves them as they were last bound.
        super.bindItem(item, position)
        (item as? PointHistoryContract.Row.TransactionRow)?.transaction?.let { transaction ->
            with(itemView) {
                findViewById<TextView>(R.id.createdAt).text = transaction.createdAt.formatString(
                    "yyyy/MM/dd"
                )
                findViewById<TextView>(R.id.label).text = transaction.label
                findViewById<TextView>(R.id.amount).text = amountFormat.format(transaction.amount)
                // Zero is not above zero, so an amount of 0 gets point_negative. For example, 50
                // gets point_positive and -50 gets point_negative.
                findViewById<TextView>(R.id.amount).setTextColor(
                    context.getColorCompat(
                        if (transaction.amount > 0) R.color.point_positive else R.color.point_negative
                    )
                )
            }
        }
    }
}
