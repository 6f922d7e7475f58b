/*
 * Draws full-width horizontal divider bars at the top of each RecyclerView child whose adapter
 * position the DividerSelector approves. Each bar uses the divider_light colour and is
 * dividerWidth pixels tall. The drawOver flag decides whether bars are painted beneath the items
 * in onDraw or over them in onDrawOver, never both.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.R

class SelectableDividerItemDecoration(
    context: Context,
    val dividerWidth: Float,
    val dividerSelector: DividerSelector,
    val drawOver: Boolean = false) : RecyclerView.ItemDecoration() {

    interface DividerSelector {
        fun drawAbove(position: Int): Boolean
    }

    val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, R.color.divider_light)
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // Adding translationY keeps each divider aligned with its item while the item's
        // translation changes, as during item animations.
        fun View.verticalPosition(): Int = top + translationY.toInt()
        val width = parent.width
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val verticalPosition = child.verticalPosition()
            parent.getChildAdapterPosition(child).let { position ->
                if (position != RecyclerView.NO_POSITION && dividerSelector.drawAbove(position)) {
                    val left = 0f
                    val top = verticalPosition.toFloat()
                    val right = width.toFloat()
                    // For example, a child at top 100 with dividerWidth 2 gets a bar covering 100
                    // to 102.
                    val bottom = verticalPosition + dividerWidth
                    c.drawRect(left, top, right, bottom, paint)
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawOver) {
            drawVertical(c, parent)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOver) {
            drawVertical(c, parent)
        }
    }
}
