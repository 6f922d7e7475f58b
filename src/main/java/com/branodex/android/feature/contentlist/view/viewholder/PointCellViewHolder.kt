/*
 * Binds a points row. It shows the message and then either the formatted balance with a tap
 * handler, or, while the balance is null, a progress indicator with no tap handler. Rows of
 * another type return early and leave the views as they were.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.contentrow_point_cell.view.*
import java.text.NumberFormat
import java.util.Locale

class PointCellViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = PointCellViewHolder(
            inflater.inflate(R.layout.contentrow_point_cell, parent, false)
        )
        /**
         * Locale.US groups digits with commas, so 1500 becomes "1,500".
         */
        private val numberFormat = NumberFormat.getNumberInstance(Locale.US)
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        with(item as? ContentListRow.PointCellRow ?: return) {
            itemView.message.text = pointCell.message
            // apply returns the non-null balance, so the run branch below runs only when balance
            // is null.
            balance?.apply {
                itemView.progress.hide()
                itemView.pointSum.show()
                itemView.pointSum.text = numberFormat.format(amount)
                // Here this is the balance and this@with is the row, both captured for the click.
                itemView.pointSectionOverlay.setOnClickListener(
                    BranodexPointClickListener(
                        this,
                        itemView,
                        this@with,
                        callback
                    )
                )
            } ?: run {
                itemView.pointSum.hide()
                itemView.progress.show()
                // Clearing the listener stops a recycled view from keeping the previous row's
                // point tap handler.
                itemView.pointSectionOverlay.setOnClickListener(null)
            }
        }
    }
}
