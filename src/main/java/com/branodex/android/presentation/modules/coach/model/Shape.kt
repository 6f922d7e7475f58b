package com.branodex.android.presentation.modules.coach.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * [Guide] のターゲット表示部分の形状。
 */
interface Shape {

    /**
     * ターゲット部分を描画する。
     * @param canvas 実際に描画するインスタンス
     * @param point 描画座標
     * @param paint 描画に必要となるPaint
     */
    fun draw(canvas: Canvas, point: PointF, paint: Paint)
}
