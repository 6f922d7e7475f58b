/*
 * Overlays floating hearts: each heart is a child HeartView that PathAnimator moves for 4000 ms,
 * after which it is hidden and returned to a per-type pool for reuse. startAnimation sets the flag
 * and starts a 100 ms loop that turns queued white hearts into White hearts; stopAnimation clears
 * the flag, cancels the loop and recycles every HeartView child. addHeart does nothing unless
 * animating.
 */
package com.branodex.android.presentation.view.custom.animator

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat

import com.branodex.android.R
import com.branodex.android.extension.gone
import com.branodex.android.extension.show

import java.util.Deque
import java.util.LinkedList

class HeartLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each tick takes count = queued / 10, adds at most two hearts and subtracts count: with 35
     * queued, two hearts appear and 32 remain; below 10 nothing happens.
     */
    var queuedWhiteHeartCount = 0

    private var animating = false
    private val pathAnimator = PathAnimator()

    private val heartPools = mutableMapOf<HeartType, LinkedList<HeartView>>()
    /**
     * The no-argument Handler posts to the looper of the thread that builds this view.
     */
    private val handler = Handler()

    private fun recycleHeart(view: HeartView) {
        view.gone()
        val pool = poolFor(view.type)
        // Skips a view already pooled, since both the animation end and stopAnimation can recycle
        // the same heart.
        if (pool.contains(view)) return
        pool.add(view)
    }

    private fun obtainHeart(type: HeartType, childWidth: Int, childHeight: Int): HeartView? {
        val pool = poolFor(type)
        // poll gives null on an empty pool; a new view is then created and added as a child, and
        // it stays a child afterwards.
        val view = pool.poll()
        return view?.also { it.show() }
            ?: HeartView(context).apply {
                this.type = type
                // Inside apply, this is the HeartView, so the layout is named explicitly.
                this@HeartLayout.addView(this, ViewGroup.LayoutParams(childWidth, childHeight))
                if (type.elevate) {
                    // Only Pink sets elevation, so pink hearts draw above white ones.
                    ViewCompat.setElevation(this, 1f)
                }
            }
    }

    private fun poolFor(type: HeartType): Deque<HeartView> {
        return heartPools.getOrPut(type) { LinkedList() }
    }

    fun addHeart(type: HeartType) {
        if (!animating) return

        val childWidth = context.resources.getDimensionPixelSize(type.width)
        val childHeight = context.resources.getDimensionPixelSize(type.width)

        val view = obtainHeart(type, childWidth, childHeight) ?: return

        pathAnimator.start(
            view,
            childHeight,
            childWidth,
            this,
            4000L,
            { recycleHeart(it) }
        )
    }

    fun startAnimation() {
        if (animating) return

        animating = true
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (animating) {
                    val count = queuedWhiteHeartCount / 10

                    (0 until count.coerceAtMost(2)).forEach {
                        addHeart(HeartType.White)
                    }

                    queuedWhiteHeartCount -= count
                    // The runnable reposts itself only while animating is true.
                    handler.postDelayed(this, 100L)
                }
            }
        }, 100L)
    }

    fun stopAnimation() {
        animating = false
        // A null token removes every pending callback, which ends the loop at once.
        handler.removeCallbacksAndMessages(null)

        (0 until childCount).forEach {
            val view = getChildAt(it) as? HeartView ?: return@forEach
            recycleHeart(view)
        }
    }

    enum class HeartType(
        @DrawableRes val resId: Int,
        @DimenRes val height: Int,
        @DimenRes val width: Int,
        val elevate: Boolean
    ) {
        Pink(
            resId = R.drawable.ic_floating_pink_heart,
            height = R.dimen.floating_heart_size,
            width = R.dimen.floating_heart_size,
            elevate = true
        ),
        White(
            resId = R.drawable.ic_floating_white_heart,
            height = R.dimen.floating_heart_size,
            width = R.dimen.floating_heart_size,
            elevate = false
        )
    }
}
