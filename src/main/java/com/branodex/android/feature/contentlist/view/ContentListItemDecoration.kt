/*
 * Draws separators between content-list items in a RecyclerView that uses GridLayoutManager layout
 * params. For each adapter position, the DividerSelector picks a DividerType. A Normal item gets
 * an inset horizontal line under it. A MultiColumn item that is not in span 0 gets a vertical line
 * on its left edge, shortened at the top and bottom. getItemOffsets can add top space for
 * MultiColumn items, and onDrawOver paints over children after they are drawn. Coupon, NONE and
 * null draw nothing and add no offset.
 */
package com.branodex.android.feature.contentlist.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.switch_
import com.branodex.android.feature.contentlist.R as ContentListR

class ContentListItemDecoration(
    val context: Context,
    private val dividerSelector: DividerSelector,
) : RecyclerView.ItemDecoration() {

    /**
     * Half a dp truncated to whole pixels: at density 3 that is 1.5, which becomes 1. At density 1
     * it is 0.5, which becomes 0.
     */
    private val dividerWidth: Int = context.dp2px(0.5f).toInt()
    private val horizontalInset: Int = context.dp2px(10).toInt()
    /**
     * Lines are painted with the background color resource, not a separate divider color.
     */
    private val backgroundColor = context.getColorCompat(
        R.color.background
    )
    private val multiColumnPadding: Int = context.resources.getDimension(ContentListR.dimen.multi_column_vertical_padding).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = backgroundColor
        this.strokeWidth = dividerWidth.toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws if the item's layout params are not GridLayoutManager.LayoutParams.
        val lp = view.layoutParams as GridLayoutManager.LayoutParams

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // True whenever spanIndex differs from the adapter position. For example, position 0 in
        // span 0 gives false, and position 4 in span 0 gives true.
        val isFirstColumnInSpan = (lp.spanIndex - childAdapterPosition) != 0
        val top = dividerSelector.getDividerType(childAdapterPosition).let {
            when (it) {
                DividerType.MultiColumn -> {
                    isFirstColumnInSpan.switch_(dividerWidth, null)
                }

                else -> {
                    null
                }
            }
        }

        // Only the top inset is ever set. When top is null, outRect keeps whatever values it came
        // in with.
        if (top != null) {
            outRect.top = top
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Runs after the children are drawn, so the lines sit on top of the item content.
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val lp = child.layoutParams as GridLayoutManager.LayoutParams

            val childAdapterPosition: Int = parent.getChildAdapterPosition(child)
            when (dividerSelector.getDividerType(childAdapterPosition)) {
                DividerType.Normal -> {
                    c.drawLine(
                        (child.left + horizontalInset).toFloat(),
                        (child.bottom + dividerWidth / 2).toFloat(),
                        (
                            child.left + child.width -
                                horizontalInset
                            ).toFloat(),
                        (child.bottom + dividerWidth / 2).toFloat(),
                        paint
                    )
                }

                DividerType.MultiColumn -> {
                    // Items in span 0 are skipped, so vertical lines appear only at the left edge
                    // of later columns, between cells.
                    if (lp.spanIndex == 0) {
                        continue
                    }
                    c.drawLine(
                        child.left.toFloat(),
                        (child.top + multiColumnPadding).toFloat(),
                        child.left.toFloat(),
                        (child.bottom - multiColumnPadding).toFloat(),
                        paint
                    )
                }

                else -> {
                }
            }
        }
    }

    interface  DividerSelector {
        /**
         * A null result is treated like NONE: no line and no offset.
         */
        fun getDividerType(position: Int): DividerType?
    }

    enum class DividerType {
        Normal,
        Coupon,
        MultiColumn,
        NONE
    }
}
