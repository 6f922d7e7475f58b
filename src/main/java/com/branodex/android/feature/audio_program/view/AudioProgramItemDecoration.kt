/*
 * Draws thin horizontal dividers over the list, inset 20dp on each side. For every visible child
 * except the first, it asks the DividerSelector about that child's adapter position and, when
 * allowed, paints a 0.5dp bar starting at the child's bottom edge.
 */
package com.branodex.android.feature.audio_program.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.audio.R

class AudioProgramItemDecoration(
    context: Context,
    private val selector: DividerSelector
) : RecyclerView.ItemDecoration() {
    interface DividerSelector {
        fun drawBelow(position: Int): Boolean
    }

    private val horizontalMargin: Float = context.dp2px(20).toFloat()
    private val dividerHeight = context.dp2px(0.5f)
    private val dividerColor = context.getColorCompat(R.color.audio_divider)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dividerColor }
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // 先頭以外の子Viewの下端に罫線を描く
        for (i in 1 until parent.childCount) {
            val view = parent.getChildAt(i)
            // Adding translationY keeps the line attached to children that are shifted during item
            // animations.
            val y = view.bottom + view.translationY.toInt()
            val position = parent.getChildAdapterPosition(view)
            // Skips children with NO_POSITION before asking the selector.
            if (position != RecyclerView.NO_POSITION && selector.drawBelow(position)) {
                // The bar runs from the left margin to the width minus the margin, and from y down
                // by dividerHeight.
                c.drawRect(
                        horizontalMargin,
                        y.toFloat(),
                        parent.width - horizontalMargin,
                        y + dividerHeight.toFloat(),
                        dividerPaint
                )
            }
        }
    }
}
