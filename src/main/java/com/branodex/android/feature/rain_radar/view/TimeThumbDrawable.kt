/*
 * Draws a slider thumb for the rain radar timeline as five stacked layers: a white box holding a
 * time label, a thin black line, and a shadowed oval, a white circle and an accent-colored circle.
 * `createLayers` builds the drawables in a fixed order. `TimeThumbDrawable` passes them to
 * `LayerDrawable` and then gives each layer a pixel size and top inset by index. The label text
 * comes from a caller lambda that is read again on every draw, so the caller decides when the text
 * changes by triggering a redraw.
 */
package com.branodex.android.feature.rain_radar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.branodex.android.feature.rain_radar.R
import kotlin.LazyThreadSafetyMode

/**
 * `timeText` goes straight to the text layer. `displayMetrics` defaults to the context's metrics
 * and drives every dp and sp conversion for the layer sizes.
 */
class TimeThumbDrawable(
    private val context: Context,
    private val timeText: () -> String,
    private val displayMetrics: DisplayMetrics = context.resources.displayMetrics,
) : LayerDrawable(createLayers(context, timeText, displayMetrics)) {

    /**
     * `toInt()` truncates rather than rounds. For example, 21dp at density 2.625 gives 55.125,
     * which becomes 55 px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
            .toInt()
    }

    init {
        // first layer is thumb_text
        val textSizePx = dpToPx(21f)
        // Indexes 0 to 4 here must match the array order returned by `createLayers`. Reordering
        // that array would apply these sizes to the wrong layers.
        setLayerInset(0, 0, 0, 0, 0)
        setLayerHeight(0, textSizePx)
        setLayerWidth(0, textSizePx)

        // second layer is thumb_rect
        val paddingTopRectPx = dpToPx(17f)
        val widthRectPx = dpToPx(2f)
        val heightRectPx = dpToPx(35f)
        setLayerInset(1, 0, paddingTopRectPx, 0, 0)
        setLayerWidth(1, widthRectPx)
        setLayerHeight(1, heightRectPx)

        // third layer is thumb_shadow
        val paddingTopTrianglePx = dpToPx(53f)
        val paddingBottomPx = dpToPx(3f)
        // This value is used as 6 raw pixels, not passed through `dpToPx`, so its visual size
        // changes with screen density.
        val paddingLeftRightTrianglePx = 6
        val sizeTrianglePx = dpToPx(26f)
        // The 26dp oval starting 53dp down sits centered inside the 28dp outer circle that starts
        // at 52dp, because 52 + (28 - 26) / 2 = 53.
        setLayerInset(2, paddingLeftRightTrianglePx, paddingTopTrianglePx, paddingLeftRightTrianglePx, paddingBottomPx)
        setLayerHeight(2, sizeTrianglePx)
        setLayerWidth(2, sizeTrianglePx)

        // forth layer is outer_circle
        val paddingTopOuterCirclePx = dpToPx(52f)
        val sizeOuterCirclePx = dpToPx(28f)
        setLayerInset(3, 0, paddingTopOuterCirclePx, 0, 0)
        setLayerHeight(3, sizeOuterCirclePx)
        setLayerWidth(3, sizeOuterCirclePx)

        // fifth layer is inner_circle
        val paddingTopInnerCirclePx = dpToPx(56f)
        val sizeInnerCirclePx = dpToPx(20f)
        // The inner circle is concentric with the outer one, because 52 + (28 - 20) / 2 = 56.
        setLayerInset(4, 0, paddingTopInnerCirclePx, 0, 0)
        setLayerHeight(4, sizeInnerCirclePx)
        setLayerWidth(4, sizeInnerCirclePx)

        // Each layer has an explicit width and height plus this gravity. So each one keeps its own
        // size and is centered horizontally just below its top inset, instead of stretching to
        // fill the bounds.
        for (i in 0 until numberOfLayers) {
            setLayerGravity(i, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }
}

/**
 * Returns the text, line, shadow oval, outer circle and inner circle in that order.
 * `LayerDrawable` draws them in array order, so each later entry paints over the earlier ones.
 */
@Suppress("ReturnCount")
private fun createLayers(
    context: Context,
    timeText: () -> String,
    displayMetrics: DisplayMetrics
): Array<Drawable> {
    // layer 0 : text
    val thumbText = object : Drawable() {
        private val fillPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        private val textPaint = Paint().apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                displayMetrics
            )
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(typeface, Typeface.BOLD)
            color = Color.BLACK
            style = Paint.Style.FILL
        }

        // The same 2dp padding widens the box on each side of the text and extends it below the
        // text baseline.
        private val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            displayMetrics
        )

        // 端点
        private val centerYLazy = lazy(LazyThreadSafetyMode.NONE) {
            // The three lazy edges are computed once, from the bounds present at the first draw,
            // and are reused afterwards. A later bounds change does not move the box. `NONE` skips
            // locking and relies on these values being read only from `draw`.
            bounds.exactCenterY()
        }
        private val topEdgeLazy = lazy(LazyThreadSafetyMode.NONE) {
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                displayMetrics
            )
            // The top of the box sits 12dp above `centerY`.
            centerY - height
        }
        private val bottomEdgeLazy = lazy(LazyThreadSafetyMode.NONE) {
            centerY + padding
        }

        private val bottomEdge: Float
            get() = bottomEdgeLazy.value

        private val topEdge: Float
            get() = topEdgeLazy.value

        private val centerY: Float
            get() = centerYLazy.value

        override fun draw(canvas: Canvas) {
            // The lambda is called on every draw, so the label shows whatever it returns at that
            // redraw.
            val text = timeText.invoke()
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            // The half width uses integer division. For example, a text width of 41 px gives 20,
            // and at density 2 adding the 4 px padding gives 24, so the box is 48 px wide.
            val boxWidth = (bounds.width() / 2) + padding
            val centerX = this.bounds.exactCenterX()
            // draw background
            canvas.drawRect(
                /* left = */ centerX - boxWidth,
                /* top = */ topEdge,
                /* right = */ centerX + boxWidth,
                /* bottom = */ bottomEdge,
                /* paint = */ fillPaint
            )
            // `centerY` is used as the text baseline, so the glyphs sit above the layer's center.
            // The box runs from 12dp above the baseline to 2dp below it.
            canvas.drawText(text, centerX, centerY, textPaint)
        }

        // Alpha is forwarded to both paints so the box and the text fade together.
        override fun setAlpha(alpha: Int) {
            fillPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fillPaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    // second layer is boundary straight line
    val thumbRect = ShapeDrawable(
        RoundRectShape(
            floatArrayOf(
                /* top-left */ 6f,
                /* top-left */ 6f,
                /* top-right */ 6f,
                /* top-right */ 6f,
                /* bottom-right */ 0f,
                /* bottom-right */ 0f,
                /* bottom-left */ 0f,
                /* bottom-left */ 0f,
            ),
            null,
            null
        )
    ).apply {
        // The radii array gives the top corners a 6 px radius and leaves the bottom corners
        // square.
        paint.color = Color.BLACK
    }

    // third layer is circle shadow
    val thumbTriangle = ShapeDrawable(OvalShape()).apply {
        // A 6 px shadow radius with zero offset spreads the shadow evenly on every side of the
        // oval.
        paint.setShadowLayer(
            /* radius = */ 6.0f,
            /* dx = */ 0.0f,
            /* dy = */ 0.0f,
            /* color = */ ContextCompat.getColor(context, R.color.thumb_shadow),
        )
    }

    // forth layer is Outer circle
    val outerCircle = ShapeDrawable(OvalShape()).apply {
        paint.color = Color.WHITE
    }

    // fifth layer is Inner circle
    val innerCircle = ShapeDrawable(OvalShape()).apply {
        paint.color = ContextCompat.getColor(context, com.branodex.android.R.color.accent)
    }
    return arrayOf(
        thumbText,
        thumbRect,
        thumbTriangle,
        outerCircle,
        innerCircle,
    )
}
