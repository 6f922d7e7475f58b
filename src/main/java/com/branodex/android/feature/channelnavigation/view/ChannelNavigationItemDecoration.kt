package com.branodex.android.feature.channelnavigation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.R
import com.branodex.android.extension.getColorCompat

/**
 * Draws a full-width line of [dividerWidth] pixels below each child that the selector picks, such
 * as the rows of the channel categories.
 */
class ChannelNavigationItemDecoration(
    context: Context,
    private val dividerWidth: Float,
    private val selector: DividerSelector
) : RecyclerView.ItemDecoration() {
    interface DividerSelector {
        fun drawBelow(position: Int): Boolean
    }

    private val paint = Paint().apply { color = context.getColorCompat(R.color.divider_light) }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            // Views being removed report NO_POSITION and are skipped.
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && selector.drawBelow(position)) {
                // translationY keeps the line attached to its item while the item animates.
                val y = view.bottom + view.translationY
                c.drawRect(view.left.toFloat(), y, view.right.toFloat(), y + dividerWidth, paint)
            }
        }
    }
}
