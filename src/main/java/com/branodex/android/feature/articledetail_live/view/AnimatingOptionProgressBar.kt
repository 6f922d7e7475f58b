/*
 * Draws a pill-shaped bar with a stroked outline and a fill clipped to a fraction of the width.
 * Setting progress redraws the view. Setting stroke width or colors only updates the paints that
 * onDraw uses. The border is stroked first, then the canvas is clipped, then the fill is drawn.
 */
package com.branodex.android.feature.articledetail_live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates

class AnimatingOptionProgressBar : View {
    /**
     * This is a fraction of the width: 0 draws no fill and 1 draws the whole pill. Only this
     * property calls invalidate.
     */
    var progress: Float by Delegates.observable(0f) { _, _, _ ->
        invalidate()
    }

    var strokeWidth: Float by Delegates.observable(0f) { _, _, value ->
        borderPaint.strokeWidth = value
    }

    var borderColor: Int by Delegates.observable(0) { _, _, value ->
        borderPaint.color = value
    }

    var progressColor: Int by Delegates.observable(0) { _, _, value ->
        progressPaint.color = value
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val path = Path()

    constructor(context: Context) : super(context)  {
        // This is needed so onDraw runs for this plain View.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // The rect is inset by half the stroke because strokes are centered on the path. With
        // stroke 4, width 200 and height 40, the rect is 2..198 by 2..38.
        rect.left = strokeWidth / 2
        rect.top = strokeWidth / 2
        rect.right = width - strokeWidth / 2
        rect.bottom = height - strokeWidth / 2

        path.reset()
        // The radius (40-4)/2 = 18 is half the inset rect's height, so both ends are semicircles.
        path.addRoundRect(rect, (height - strokeWidth) / 2, (height - strokeWidth) / 2, Path.Direction.CCW)
        canvas.drawPath(path, borderPaint)

        // The clip is set after the border is drawn, so the border stays whole. With progress 0.25
        // and width 200, the fill ends at x = 50.
        canvas.clipRect(0f, 0f, width * progress, height)

        path.reset()
        // The fill uses the same inset rect, so it also covers the inner half of the stroke.
        path.addRoundRect(rect, height / 2, height / 2, Path.Direction.CCW)
        canvas.drawPath(path, progressPaint)
    }
}
