package com.branodex.android.feature.channeldetail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat

/**
 * Separates the rows of a channel's contents with a thin inset line below every row but the last.
 */
class ChannelDetailItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerWidth: Int = context.dp2px(0.5f).toInt().coerceAtLeast(1)
    private val horizontalInset: Int = context.dp2px(10).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.divider_light)
    }

    private fun hasDividerBelow(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDividerBelow(parent, view)) {
            outRect.bottom = dividerWidth
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (!hasDividerBelow(parent, view)) continue
            val top = view.bottom + view.translationY
            c.drawRect(
                (view.left + horizontalInset).toFloat(),
                top,
                (view.right - horizontalInset).toFloat(),
                top + dividerWidth,
                paint
            )
        }
    }
}
