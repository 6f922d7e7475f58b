/*
 * Paints a view background as an optional solid fill plus straight border lines along chosen
 * edges, and uses a separate fill colour while the view is pressed. The drawable reports itself as
 * stateful and invalidates on every state change, so each draw reads the current state set again
 * to pick the fill. Border widths are stored in dp and converted to pixels on every draw using the
 * toPx extension.
 */
package com.branodex.android.feature.articledetail_cache.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.branodex.android.entity.cachedarticle.common.Border

class BorderDrawable(
    val borders: Array<Border>,
    val backgroundColor: Int?,
    val pressedBackgroundColor: Int? = null,
    val context: Context
) : Drawable() {
    /**
     * One paint is shared by all borders, so its colour and stroke width are overwritten before
     * each line is drawn.
     */
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // When pressed and no pressed colour was given, this falls back to the normal colour. A
        // null result leaves the canvas unfilled, and only border lines are drawn.
        val backgroundColor =
            if (state.contains(android.R.attr.state_pressed)) pressedBackgroundColor
                ?: this.backgroundColor else this.backgroundColor
        backgroundColor?.let { canvas.drawColor(it) }

        borders.forEach {
            paint.color = it.color.color
            paint.strokeWidth = it.width.toPx(context).toFloat()
            // Each position draws one line along that edge of the canvas. For example, on a 200x50
            // canvas BOTTOM runs from (0,50) to (200,50) and LEFT runs from (0,0) to (0,50).
            when (it.position) {
                Border.Position.TOP -> canvas.drawLine(0f, 0f, width, 0f, paint)
                Border.Position.RIGHT -> canvas.drawLine(
                    width,
                    0f,
                    canvas.width.toFloat(),
                    height,
                    paint
                )
                Border.Position.BOTTOM -> canvas.drawLine(
                    0f,
                    height,
                    canvas.width.toFloat(),
                    height,
                    paint
                )
                Border.Position.LEFT -> canvas.drawLine(0f, 0f, 0f, height, paint)
            }
        }
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Returning true here is what makes the framework pass press states to onStateChange.
     */
    override fun isStateful(): Boolean {
        return true
    }

    override fun onStateChange(state: IntArray): Boolean {
        invalidateSelf()
        return true
    }
}
