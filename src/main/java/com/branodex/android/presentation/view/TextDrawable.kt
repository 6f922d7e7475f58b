/*
 * Draws one bold, anti-aliased string centred on the canvas it is given, using the colour and text
 * size fixed at construction. Alpha and colour filter changes go straight to the shared Paint, so
 * they apply to every later draw.
 */
package com.branodex.android.presentation.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class TextDrawable(
    val text: String,
    textColor: Int,
    size: Float
) : Drawable() {
    private val paint = Paint()

    init {
        paint.color = textColor
        paint.textSize = size
        paint.isAntiAlias = true
        paint.isFakeBoldText = true
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val xPos = (canvas.width / 2).toFloat()
        // Centring uses the canvas size, not the drawable's bounds. CENTER alignment places x in
        // the middle, and the baseline sits half the text height below the vertical middle. For
        // example, a 100px canvas with 20px-tall text gives a baseline at 60.
        val yPos = ((canvas.height / 2).toFloat() + bounds.height() / 2).toFloat()
        canvas.drawText(text, xPos, yPos, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
