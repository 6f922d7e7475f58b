/*
 * Draws a downward-pointing filled triangle that spans the view's full width and height.
 * createArrowPath builds the path from the current size. Both onDraw and the outline provider set
 * in every constructor use it, so the shadow shape matches the drawn arrow.
 */
package com.branodex.android.feature.articledetail_live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

class PopupArrow : View {
    /**
     * This is public, so callers can change the fill color from white.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        // setConvexPath needs a convex path, which the triangle is.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline) {
                outline.setConvexPath(createArrowPath())
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline) {
                outline.setConvexPath(createArrowPath())
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline) {
                outline.setConvexPath(createArrowPath())
            }
        }
    }

    /**
     * The path is rebuilt on every call from the current width and height. With width 20 and
     * height 10 its points are (0,0), (10,10) and (20,0), and integer division puts the tip at 10
     * for width 21.
     */
    internal fun createArrowPath(): Path {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo((width / 2).toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)
        path.close()
        return path
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(createArrowPath(), paint)
    }
}
