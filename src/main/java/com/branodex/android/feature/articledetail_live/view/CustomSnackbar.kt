package com.branodex.android.feature.articledetail_live.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.branodex.android.extension.getColorCompat

/**
 * A bar built from any layout, shown at the bottom of a container for a while and then removed.
 * With swipe enabled it can be dismissed by dragging it sideways.
 */
class CustomSnackbar private constructor(
    private val container: ViewGroup?,
    private val view: View,
    private val length: LENGTH
) {

    enum class LENGTH(val millis: Long) {
        SHORT(1500L), LONG(2750L), INDEFINITE(-1L)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    val isShown: Boolean
        get() = view.parent != null

    fun show(): CustomSnackbar {
        if (container == null || isShown) return this
        container.addView(view)
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(ANIMATION_MILLIS).start()
        if (length != LENGTH.INDEFINITE) handler.postDelayed(dismissRunnable, length.millis)
        return this
    }

    fun dismiss() {
        handler.removeCallbacks(dismissRunnable)
        if (!isShown) return
        view.animate().alpha(0f).setDuration(ANIMATION_MILLIS).withEndAction {
            (view.parent as? ViewGroup)?.removeView(view)
        }.start()
    }

    class Builder(private val context: Context) {
        @LayoutRes
        private var layoutId: Int = 0
        @ColorRes
        private var backgroundId: Int = 0
        private var length: LENGTH = LENGTH.SHORT
        private var swipe: Boolean = true

        fun layout(@LayoutRes layoutId: Int) = apply { this.layoutId = layoutId }

        fun background(@ColorRes colorId: Int) = apply { this.backgroundId = colorId }

        fun duration(length: LENGTH) = apply { this.length = length }

        fun swipe(swipe: Boolean) = apply { this.swipe = swipe }

        fun build(container: ViewGroup?): CustomSnackbar {
            val view = LayoutInflater.from(context).inflate(layoutId, container, false)
            if (backgroundId != 0) view.setBackgroundColor(context.getColorCompat(backgroundId))
            val snackbar = CustomSnackbar(container, view, length)
            if (swipe) view.setOnTouchListener(SwipeToDismiss(snackbar))
            return snackbar
        }
    }

    private class SwipeToDismiss(private val snackbar: CustomSnackbar) : View.OnTouchListener {
        private var downX = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = event.rawX
                MotionEvent.ACTION_MOVE -> v.translationX = event.rawX - downX
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (Math.abs(v.translationX) > v.width / 3) snackbar.dismiss()
                    else v.animate().translationX(0f).setDuration(ANIMATION_MILLIS).start()
                }
            }
            return true
        }
    }

    companion object {
        private const val ANIMATION_MILLIS = 250L
    }
}
