package com.branodex.android.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider drawable under each row whose view holder is one of the given classes, and
 * leaves room for it below the row. Rows of other types get no divider.
 */
class DrawableItemDecoration(
    private val drawable: Drawable,
    private val viewHolderClasses: Array<out Class<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

    constructor(
        drawable: Drawable,
        viewHolderClass: Class<out RecyclerView.ViewHolder>,
        vararg moreViewHolderClasses: Class<out RecyclerView.ViewHolder>
    ) : this(drawable, arrayOf(viewHolderClass, *moreViewHolderClasses))

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(view) ?: return false
        return viewHolderClasses.any { it.isInstance(holder) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight.coerceAtLeast(0))
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight.coerceAtLeast(0))
            drawable.draw(c)
        }
    }
}
