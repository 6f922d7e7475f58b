/*
 * Draws one block of styled text as a custom view, keeping a single built Layout that measuring,
 * text changes and drawing share. setStyle must run before the first measure at a nonzero width,
 * since building the layout reads the paint and alignment it sets. onMeasure sizes the view to the
 * layout's height and onDraw paints it.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.branodex.android.helper.ColorUtil
import com.branodex.android.helper.FontUtil
import com.branodex.android.presentation.view.TextStyle

class LightTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var textStyle: TextStyle? = null
    private lateinit var alignment: Layout.Alignment
    private lateinit var paint: TextPaint
    private var text = ""
    private var ellipsized = true
    private var maxLines = -1

    init {
        isDrawingCacheEnabled = true
    }

    fun setStyle(textStyle: TextStyle) {
        // Only the very same TextStyle instance is skipped; an equal but distinct one still
        // rebuilds the paint.
        if (this.textStyle === textStyle) {
            return
        }

        this.textStyle = textStyle
        alignment = when (textStyle.align) {
            TextStyle.TextAlign.Left -> Layout.Alignment.ALIGN_NORMAL
            TextStyle.TextAlign.Center -> Layout.Alignment.ALIGN_CENTER
            TextStyle.TextAlign.Right -> Layout.Alignment.ALIGN_OPPOSITE
        }
        ellipsized = textStyle.ellipsized
        maxLines = textStyle.maxLines

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ColorUtil.resolve(context, textStyle.color)
        paint.textSize = context.resources.getDimensionPixelSize(textStyle.textSize).toFloat()
        paint.typeface = FontUtil.select(textStyle.fontStyle, Typeface.DEFAULT_BOLD, Typeface.DEFAULT)
        this.paint = paint
        // Dropping the cached layout makes the next onMeasure rebuild it with the new paint,
        // alignment and line limits.
        layout = null
        requestLayout()
        invalidate()
    }

    fun setText(text: String) {
        if (this.text == text) {
            return
        }
        this.text = text
        contentDescription = text

        val layout = this.layout
        if (layout == null) {
            requestLayout()
        } else {
            // Rebuilding at the current width means an unchanged height needs only a redraw: 40px
            // to 40px invalidates, 40px to 60px requests a new measure.
            val prevHeight = layout.height
            this.layout = buildLayout(measuredWidth)
            if (this.layout == null || prevHeight != this.layout!!.height) {
                requestLayout()
            } else {
                invalidate()
            }
        }
    }

    private fun buildLayout(width: Int): Layout? {
        // With no width yet no layout is built, and callers treat null as not yet measurable.
        return if (width == 0) {
            null
        } else TextLayouts.create(
            text,
            0,
            text.length,
            paint,
            width,
            alignment,
            1.0f,
            0.0f,
            true,
            FontUtil.select(ellipsized, TextUtils.TruncateAt.END, null),
            width,
            maxLines
        )
    }

    private var layout: Layout? = null
    /**
     * Starts at -1 so the first measure never matches; any later width change discards the cached
     * layout.
     */
    private var lastWidth = -1
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width != lastWidth) {
            layout = null
            lastWidth = width
        }
        val layout = layout ?: buildLayout(width)
        if (layout == null) {
            // No layout (zero width) falls back to default View measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            // Unless the parent fixes the height, it is the text height plus vertical padding,
            // e.g. 48 + 8 + 8 = 64.
            layout.height + paddingTop + paddingBottom
        }

        this.layout = layout
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shifts the canvas so the text starts below the top padding.
        canvas.translate(0f, paddingTop.toFloat())
        layout?.draw(canvas)
    }
}
