package com.branodex.android.feature.pointexchange.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.pointexchange.PointExchangeContract

/**
 * Insets the exchange rows from the screen edges and keeps a gap below each one; the balance row
 * at the top stays full width.
 */
class PointExchangeItemDecoration(
    context: Context,
    private val adapter: PointExchangeAdapter
) : RecyclerView.ItemDecoration() {

    private val horizontal: Int = context.dp2px(12).toInt()
    private val gap: Int = context.dp2px(8).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return
        if (adapter.getItem(position) is PointExchangeContract.Row.ExchangeRow) {
            outRect.left = horizontal
            outRect.right = horizontal
            outRect.bottom = gap
        }
    }
}
