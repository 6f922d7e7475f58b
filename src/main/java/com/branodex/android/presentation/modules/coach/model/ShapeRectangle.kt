/*
 * Draws a guide target as a rounded rectangle centred on the pointer, with a corner radius of 4
 * unless another is passed.
 */
package com.branodex.android.presentation.modules.coach.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/**
 * ガイド作成時に渡す四角形の情報。
 *
 * @property width 描画する四角形の幅。
 * @property height 描画する四角形の高さ。
 * @property radius 描画する四角形の角丸半径。
 */
class ShapeRectangle(
    val width: Float,
    val height: Float,
    private val radius: Float = DEFAULT_RADIUS
)
    : Shape {

    override fun draw(canvas: Canvas, point: PointF, paint: Paint) {
        // Halving spreads the size evenly around the centre: width 100 at x 50 gives left 0 and
        // right 100.
        val halfWidth = width / 2
        val halfHeight = height / 2
        canvas.drawRoundRect(
            RectF(
                point.x - halfWidth,
                point.y - halfHeight,
                point.x + halfWidth,
                point.y + halfHeight
            ),
            radius ,
            radius ,
            paint
        )
    }

    companion object {
        const val DEFAULT_RADIUS: Float = 4f
    }
}
