/*
 * Draws a guide target as a circle of a fixed radius around the pointer.
 */
package com.branodex.android.presentation.modules.coach.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * ガイド作成時に渡す円の情報。
 *
 * @property radius 描画する円の半径。
 */
class ShapeCircle(val radius: Float)
    : Shape {

    /**
     * point is the centre, so the circle reaches radius in every direction from it.
     */
    override fun draw(canvas: Canvas, point: PointF, paint: Paint) {
        canvas.drawCircle(
            point.x,
            point.y,
            radius,
            paint
        )
    }
}
