/*
 * Draws a horizontal time axis for a `RainCloud`, with a tick and an "H時" label at images whose
 * minute is 0. It also draws a labelled, thicker marker at the image whose time equals `baseTime`.
 * Each image index maps linearly onto the axis, so the first image sits at the left margin and the
 * last at the right. `set` stores the data and schedules a redraw, and nothing is drawn beyond the
 * base view until it has been called.
 */
package com.branodex.android.feature.rain_radar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.branodex.android.entity.RainCloud
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.rain_radar.R
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimelineView : View {
    private var rainCloud: RainCloud? = null
    private val displayMetrics = context.resources.displayMetrics
    /**
     * The pattern prints the hour without padding, followed by 時, so 9:00 becomes "9時".
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("H時", Locale.JAPANESE)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    @Suppress("UnusedPrivateMember")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun dpToPx(dp: Float): Float {
        return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }

    private fun spToPx(sp: Float): Float {
        return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics)
    }

    /**
     * `super.draw` runs first so the view's own background is painted under the axis. Without
     * data, nothing more is drawn.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val rainCloud = rainCloud ?: return

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.timeline)
            strokeWidth = dpToPx(1f)
            textAlign = Paint.Align.CENTER
        }
        val leftPadding = dpToPx(16f)
        // Despite its name, this is the x coordinate of the axis's right end, 16dp in from the
        // view's right edge.
        val rightPadding = width - leftPadding
        // 時間線を引く
        val timelineTopMargin = dpToPx(82f)
        canvas.drawLine(leftPadding, timelineTopMargin, rightPadding, timelineTopMargin, paint)

        val widthPx = rightPadding - leftPadding

        // This is the last index, so the final image maps exactly to the right end of the axis.
        val dataSize = rainCloud.images.size - 1
        // Starting at -4 lets index 0 pass the `> 3` gap test, because 0 - (-4) = 4.
        var crossLabelIndex = -4
        paint.textSize = dpToPx(10f)
        rainCloud.images.withIndex().forEach { (index, image) ->
            val time = image.time
            // 0分の時だけラベルを表示
            if (time.minute == 0) {
                // ラベル同士が近すぎないように間隔を空ける
                if (index - crossLabelIndex > 3) {
                    // Only labelled indexes update this, so labels stay at least 4 images apart.
                    // For example, with minute-0 images at indexes 0, 2 and 6, labels are drawn at
                    // 0 and 6 only.
                    crossLabelIndex = index
                    // 横幅と画像枚数で割る。それに準じて量を決める
                    val x = (widthPx * index / dataSize) + leftPadding
                    // 目盛を引く
                    val crossLabelTopMargin = dpToPx(74f)
                    val crossLabelBottomMargin = dpToPx(82.5f)
                    canvas.drawLine(x, crossLabelTopMargin, x, crossLabelBottomMargin, paint)

                    // 数値を描画
                    val labelTextTopMargin = dpToPx(106f)
                    // Tick labels use 10dp text, set before the loop, and are centered on `x`
                    // because of `Align.CENTER`.
                    canvas.drawText(timeFormatter.format(time), x, labelTextTopMargin, paint)
                }
            }
        }

        paint.textSize = spToPx(12f)
        // 現在時刻を表すコンテンツを描画
        val nowIndex = rainCloud.images.indexOfFirstOrNull {
            // The marker index is the first image whose time equals `baseTime`. If the lookup
            // yields null, the current-time label and line are skipped.
            it.time == rainCloud.baseTime
        } ?: return
        // This uses the same mapping as the ticks. For example, with an axis 936 px wide, 13
        // images and a 32 px margin, index 6 lands at 936 × 6 / 12 + 32 = 500.
        val nowLeft = (widthPx * nowIndex / dataSize) + leftPadding
        val nowTextTopMargin = dpToPx(26f)
        // 目盛を引く
        val centerBaseTopMargin = dpToPx(34f)
        val centerBaseBottomMargin = dpToPx(81f)
        // The current-time line is drawn 2dp wide with round ends, so it stands out from the 1dp
        // ticks drawn earlier with the same paint.
        paint.strokeWidth = dpToPx(2f)
        paint.strokeCap = Paint.Cap.ROUND
        // draw current time label
        canvas.drawText(context.getString(R.string.rain_radar_now), nowLeft, nowTextTopMargin, paint)
        // draw vertical line
        canvas.drawLine(nowLeft, centerBaseTopMargin, nowLeft, centerBaseBottomMargin, paint)
    }

    /**
     * Stores the given `RainCloud` and calls `invalidate()`, so the next `draw` uses it.
     */
    fun set(rainCloud: RainCloud) {
        this.rainCloud = rainCloud
        invalidate()
    }
}
