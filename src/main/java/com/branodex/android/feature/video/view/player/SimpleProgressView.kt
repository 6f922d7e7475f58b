/*
 * Draws a flat progress bar as two rectangles from the left edge: the buffered fraction in
 * translucent white, then the played fraction in the accent color on top. Callers set progress and
 * bufferProgress as 0-to-1 fractions and must call invalidate themselves, since the setters do not
 * redraw.
 */
package com.branodex.android.feature.video.view.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.branodex.android.R
import com.branodex.android.extension.getColorCompat

class SimpleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        // Makes sure onDraw runs for this view.
        setWillNotDraw(false)
    }

    //region Properties
    var progress: Float = 0f
    /**
     * Example: width 200 px and bufferProgress 0.5 fill 100 px; values outside 0 to 1 are not
     * clamped.
     */
    var bufferProgress: Float = 0f


    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.accent_video)
    }

    val bufferPaint= Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.white_transparent_66)
    }
    //endregion

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val h = height.toFloat()
        val w = width.toFloat()

        // Draw buffer progress
        canvas.drawRect(0f, 0f, w * bufferProgress, h, bufferPaint)

        // Draw progress
        canvas.drawRect(0f, 0f, w * progress, h, paint)
    }
}
