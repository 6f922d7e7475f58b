package com.branodex.android.feature.pointtop.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.pointtop.PointTopContract

/**
 * Spaces the half-width cells (grid images and exchange groups) of the point top's two-column
 * grid: an outer margin at the screen edges, one gap between the two columns and below each cell.
 * Full-width rows keep no offset.
 */
class PointTopItemDecoration(
    context: Context,
    private val adapter: PointTopAdapter
) : RecyclerView.ItemDecoration() {

    private val outer: Int = context.dp2px(12).toInt()
    private val gap: Int = context.dp2px(8).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return
        when (adapter.getItem(position)) {
            is PointTopContract.Row.GridImageRow,
            is PointTopContract.Row.ExchangeGroupRow -> {
                val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
                if (spanIndex == 0) {
                    outRect.left = outer
                    outRect.right = gap / 2
                } else {
                    outRect.left = gap / 2
                    outRect.right = outer
                }
                outRect.bottom = gap
            }
            else -> Unit
        }
    }
}
