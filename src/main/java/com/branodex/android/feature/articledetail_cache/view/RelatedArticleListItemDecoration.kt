/*
 * Draws thin horizontal divider bars over the bottom edge of RecyclerView items that the supplied
 * selector approves by adapter position. The paint colour, side inset and bar height are resolved
 * once from the context at construction. Drawing happens in onDrawOver, so dividers sit on top of
 * item content. Item offsets are not overridden, so no extra space is reserved for the bars.
 */
package com.branodex.android.feature.articledetail_cache.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.extension.dp2px
import com.branodex.android.feature.articledetail.R

import kotlin.math.roundToInt

class RelatedArticleListItemDecoration(
    context: Context,
    private val dividerSelector: DividerSelector
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.divider_related_article)
    }
    /**
     * The bar is inset by this amount from both the left and right edges of the RecyclerView.
     */
    private val dividerInset = context.dp2px(10).toInt()

    private val bounds = Rect()
    private val dividerHeight = context.dp2px(0.5f).toInt()

    /**
     * Lets the owner decide, per adapter position, which items get a divider.
     */
    interface DividerSelector {
        fun isDrawDivider(position: Int): Boolean
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        if (parent.childCount <= 0) {
            return
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children that are being removed or not yet bound report NO_POSITION and are skipped.
            if (position != RecyclerView.NO_POSITION && dividerSelector.isDrawDivider(position)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the bar attached to items while they animate. The bar
                // fills the last dividerHeight pixels above the decorated bottom, so a bottom of
                // 300 with a height of 1 gives a rect from 299 to 300.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - dividerHeight
                c.drawRect(
                    dividerInset.toFloat(), top.toFloat(),
                    (parent.width - dividerInset).toFloat(), bottom.toFloat(), paint
                )
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        drawVertical(c, parent)
    }
}
