/*
 * A container that lets the user drag its ViewPager child vertically, in either direction, to
 * dismiss it. Touches pass to a ViewDragHelper only when the gesture is steeper than 30 degrees
 * from horizontal, or while a drag or settle is already running. As the pager moves, onProgress
 * receives the fraction of its height moved, and onSwiped runs once that fraction reaches 1. On
 * release the pager settles either to a full height away or back to zero. The final top is stored
 * in savedTop and reapplied after each layout, so a relayout does not snap the pager back.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.viewpager.widget.ViewPager
import com.branodex.android.R
import kotlin.math.min

class ViewPagerVerticalSwipeLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var onProgress: ((Float) -> Unit)? = null
    private var onSwiped: (() -> Unit)? = null

    private var downX = 0f
    private var downY = 0f

    lateinit var dragHelper: ViewDragHelper
    lateinit var viewPager: ViewPager

    private var dragState = 0

    private var savedTop = 0

    private var progress = 1f

    /**
     * ACTION_DOWN records the start point, and moves compare against it; dx 10, dy 20 gives about
     * 63 degrees (true), while dx 20, dy 5 gives about 14 (false). With no movement at all the
     * ratio is NaN and the result is false; other actions return true.
     */
    private fun isWithinSwipeAngle(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val ay = Math.abs(downY - event.y)
                val ax = Math.abs(downX - event.x)
                return Math.toDegrees(Math.atan((ay / ax).toDouble())) >= maxSwipeAngleDegrees
            }
        }
        return true
    }

    override fun computeScroll() {
        when {
            // savedTop is only recorded once settling has stopped, so onLayout reapplies the
            // resting position and not an intermediate frame.
            dragHelper.continueSettling(true) -> ViewCompat.postInvalidateOnAnimation(this)
            else -> savedTop = viewPager.top
        }
    }

    fun getOnProgress(): ((Float) -> Unit)? {
        return onProgress
    }

    fun setOnProgress(onProgress: ((Float) -> Unit)?) {
        this.onProgress = onProgress
    }

    fun getOnSwiped(): (() -> Unit)? {
        return onSwiped
    }

    fun setOnSwiped(onSwiped: (() -> Unit)?) {
        this.onSwiped = onSwiped
    }

    /**
     * Lets onTouchEvent keep feeding a drag that has started even when later moves become shallow.
     */
    fun isMoving(): Boolean {
        return dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING
    }

    override fun onFinishInflate() {
        // Requires a child with id viewPager; the lateinit fields are unset until inflation
        // finishes, so touch or layout before then would throw.
        viewPager = findViewById(R.id.viewPager)
        dragHelper = ViewDragHelper.create(this, 1f, DragHelperCallback())
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The angle check runs first so ACTION_DOWN coordinates are always recorded before the
        // helper decides.
        return isWithinSwipeAngle(ev) && dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewPager.offsetTopAndBottom(savedTop)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when {
            isWithinSwipeAngle(ev) || isMoving() -> {
                dragHelper.processTouchEvent(ev)
                true
            }
            else -> super.onTouchEvent(ev)
        }
    }

    inner class DragHelperCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(view: View, i: Int): Boolean {
            return view.id == R.id.viewPager
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Unclamped, so the pager can be dragged up or down without limit.
            return top
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return viewPager.height
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == dragState) {
                return
            }
            dragState = state
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // For example, a height of 2000 and a top of -500 give 0.25; the sign is dropped, so
            // both directions count the same.
            progress = min(Math.abs(top.toFloat()) / changedView.height.toFloat(), 1f)
            when (progress) {
                // onSwiped is not cleared after it runs, so it fires on every position change that
                // reaches full height.
                1.0f -> onSwiped?.invoke()
                else -> onProgress?.invoke(progress)
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Dismisses on a fling above 500 px/s past 5% of the height, or on any release past
            // 20%; with a height of 2000, top -450 and no fling, 450 > 400, so the pager settles
            // to -2000.
            val dismiss = Math.abs(yvel) > minFlingVelocity && Math.abs(releasedChild.top) > releasedChild.height * flingMinDistanceFraction ||
                    Math.abs(releasedChild.top) > releasedChild.height * dismissFraction
            val f = if (dismiss) (viewPager.height * Math.signum(releasedChild.top.toFloat())) else 0f
            if (dragHelper.settleCapturedViewAt(0, f.toInt())) {
                // Starts the frames that computeScroll uses to continue the settle.
                ViewCompat.postInvalidateOnAnimation(this@ViewPagerVerticalSwipeLayout)
            }
        }
    }

    companion object {
        private const val minFlingVelocity = 500f
        private const val dismissFraction = 0.2f
        private const val flingMinDistanceFraction = 0.05f
        private const val maxSwipeAngleDegrees = 30.0
    }
}
