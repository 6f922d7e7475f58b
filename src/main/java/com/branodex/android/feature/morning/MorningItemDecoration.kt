/*
 * Draws a divider under each RecyclerView item whose view holder class is one of the given
 * classes. getItemOffsets reserves the drawable's intrinsic height below each matching item, and
 * onDraw then paints the drawable into that reserved strip. Both methods must apply the same class
 * test, so that space is reserved exactly where a divider is drawn. One scratch Rect is reused for
 * every child.
 */
package com.branodex.android.feature.morning

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class MorningItemDecoration(
    private val drawable: Drawable,
    private val typeClasses: Array<Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

    private val decorationBounds: Rect = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // The match is on the exact runtime class, so a subclass of a listed holder type gets no
        // divider.
        if (!typeClasses.contains(parent.getChildViewHolder(view).javaClass)) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // For example, a drawable 2px high makes the bottom inset 2, while the other sides stay 0.
        outRect.set(0, 0, 0, drawable.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            if (!typeClasses.contains(parent.getChildViewHolder(parent.getChildAt(i)).javaClass)) {
                continue
            }
            // The save and restore around each child keep one child's clipRect from narrowing the
            // canvas for the next child and for any later drawing.
            canvas.save()
            val left: Int
            val right: Int
            // When the list clips to its padding, the divider spans only the padded width and is
            // clipped to the padded area, so it never paints over the padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, decorationBounds)
            // Adding translationY lets the divider follow an item while it animates. Setting top
            // to bottom minus the height puts the divider inside the inset added by
            // getItemOffsets.
            val bottom = decorationBounds.bottom + child.translationY.roundToInt()
            val top = bottom - drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
            canvas.restore()
        }
    }
}
