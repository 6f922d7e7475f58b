/*
 * A full-size container that lets the user drag its content rightwards to go back. A
 * ViewDragHelper captures a child once horizontal movement passes its touch slop, provided swiping
 * is enabled and the child cannot scroll left itself. As the child moves, the other children
 * follow its left edge, swipeProgress updates, and a black backdrop fades out behind them.
 * Releasing the child either settles it fully off to the right, which fires onSwipeBack once, or
 * back to zero, which fires onSwipeCancel. computeScroll drives the settle animation frame by
 * frame.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.branodex.android.extension.log
import kotlin.math.max
import kotlin.math.min

class SwipeBackLayout : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The sensitivity of 0.2 scales the helper's touch slop by 1/0.2, so a drag must travel five
     * times the default slop before it is captured.
     */
    private val dragHelper =
        ViewDragHelper.create(
            this,
            dragSensitivity,
            object : ViewDragHelper.Callback() {
                // Keeps the child between 0 and its own width, so it can only be pulled to the
                // right and never past one full width.
                override fun clampViewPositionHorizontal(
                    child: View,
                    left: Int,
                    dx: Int
                ) = min(child.width, max(left, 0))

                // A nonzero range is what lets the helper treat horizontal movement as a drag it
                // may capture.
                override fun getViewHorizontalDragRange(child: View): Int {
                    return child.measuredWidth
                }

                override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
                    super.onEdgeDragStarted(edgeFlags, pointerId)
                }

                override fun onViewPositionChanged(
                    changedView: View,
                    left: Int,
                    top: Int,
                    dx: Int,
                    dy: Int
                ) {
                    // Fraction of the width uncovered, for example left 540 on a width of 1080
                    // gives 0.5; dispatchDraw uses it for the backdrop.
                    swipeProgress = min(left / changedView.width.toFloat(), 1f)
                    list
                        .filter { it !== changedView }
                        .forEach {
                            it.left = left
                        }

                    // Redraws so the backdrop alpha follows the new progress.
                    invalidate()

                    // Clearing the callback after it runs means a full swipe fires it only once;
                    // it must be set again before it can fire again.
                    if (swipeProgress == 1f && onSwipeBack != null) {
                        onSwipeBack?.invoke()
                        onSwipeBack = null
                    }
                }

                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    // Dismisses on a rightward fling above 500 px/s past 5% of the width, or on
                    // any release past 30%; with a width of 1000 that is left > 50 or left > 300.
                    if ((xvel > minFlingVelocity && releasedChild.left > releasedChild.width * flingMinDistanceFraction)
                        || releasedChild.left > releasedChild.width * dismissFraction
                    ) {
                        settleCapturedViewAt(releasedChild.width, 0)
                    } else {
                        onSwipeCancel?.invoke()
                        settleCapturedViewAt(0, 0)
                    }
                    invalidate()
                }

                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    when {
                        // A disabled layout rejects capture, so no drag starts and onSwipeStart is
                        // not called.
                        !isSwipeEnabled -> return false
                        else -> onSwipeStart?.invoke()
                    }
                    return true
                }
            }
        ).apply {
            setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT)
        }

    private var swipeProgress: Float = 0f

    private var onSwipeBack: (() -> Unit)? = null
    private var onSwipeCancel: (() -> Unit)? = null
    private var onSwipeStart: (() -> Unit)? = null

    var isSwipeEnabled: Boolean = true
    var canChildViewScrollLeft: (MotionEvent) -> Boolean = { false }

    private val list: List<View>
        get() = (0 until childCount).map { getChildAt(it) }

    /**
     * Each frame advances the settle animation and schedules the next frame until the helper
     * reports it has finished.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (swipeProgress != 0f) {
            // Alpha runs from 200 at rest down to 0 at full swipe, for example progress 0.25 gives
            // 150; it is drawn before the children so it sits behind them.
            val background = (200 * (1 - swipeProgress)).toInt()
            canvas.drawColor(Color.argb(background, 0, 0, 0))
        }
        super.dispatchDraw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            // Ends any drag the helper is tracking at gesture end and leaves the event to the
            // children.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragHelper.cancel()
                false
            }
            else -> {
                val passToDragHelper = dragHelper.shouldInterceptTouchEvent(ev)
                // Even when the helper would intercept, the child keeps the gesture if it reports
                // it can still scroll left.
                if (passToDragHelper) !canChildViewScrollLeft(ev)
                else passToDragHelper
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            dragHelper.processTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.log()
        }
        // Always consumes the event so this layout keeps receiving the rest of the gesture; an
        // IllegalArgumentException from the helper is logged instead of propagated.
        return true
    }

    fun getOnSwipeBack(): (() -> Unit)? {
        return onSwipeBack
    }

    fun setOnSwipeBack(onSwipeBack: (() -> Unit)?) {
        this.onSwipeBack = onSwipeBack
    }

    fun getOnSwipeCancel(): (() -> Unit)? {
        return onSwipeCancel
    }

    fun setOnSwipeCancel(onSwipeCancel: (() -> Unit)?) {
        this.onSwipeCancel = onSwipeCancel
    }

    fun getOnSwipeStart(): (() -> Unit)? {
        return onSwipeStart
    }

    fun setOnSwipeStart(onSwipeStart: (() -> Unit)?) {
        this.onSwipeStart = onSwipeStart
    }

    fun settleCapturedViewAt(x: Int, y: Int) {
        // The y argument is ignored and the target top is always 0; the helper accepts this only
        // while a released view is captured.
        dragHelper.settleCapturedViewAt(x, 0)
    }

    companion object {
        private const val dragSensitivity = 0.2f
        private const val minFlingVelocity = 500f
        private const val dismissFraction = 0.3f
        private const val flingMinDistanceFraction = 0.05f
    }
}
