package com.branodex.android.feature.articledetail_live.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.articledetail.R

/**
 * The seconds left to answer a question, shown in the quiz dialog's header. It counts down from
 * the remaining time to 0 once a second; a spectator (who can't answer) sees it greyed out.
 */
class CountdownView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val handler = Handler(Looper.getMainLooper())
    private var endsAt: Long = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = (endsAt - SystemClock.uptimeMillis()).coerceAtLeast(0L)
            text = secondsOf(left).toString()
            if (left > 0L) handler.postDelayed(this, left % 1000L + 1L)
        }
    }

    init {
        gravity = Gravity.CENTER
        textSize = 28f
    }

    /**
     * duration is the whole answer time and remainingTime what is left of it (both in ms); the
     * text starts at the remaining seconds, rounded up.
     */
    fun startCountDown(duration: Long, remainingTime: Long, canAnswer: Boolean) {
        handler.removeCallbacks(tick)
        val left = remainingTime.coerceIn(0L, duration.coerceAtLeast(0L))
        endsAt = SystemClock.uptimeMillis() + left
        setTextColor(context.getColorCompat(if (canAnswer) R.color.live_accent else R.color.quiz_font_light))
        handler.post(tick)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private fun secondsOf(millis: Long): Long = (millis + 999L) / 1000L
}
