/*
 * Makes a tap on the drag view open the sliding panel when it is not already open. setDragView
 * first hands the view to the base class, then makes it clickable but not focusable and adds a
 * click listener that calls togglePanelState with this layout.
 */
package com.branodex.android.feature.audio_base

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.sothree.slidinguppanel.SlidingUpPanelLayout

// drag viewのタップ時、Panelが開いていなければ開く。
// - anchorPointが1未満の場合はSTATE_ANCHOREDにする
// - それ以外の場合はSTATE_EXPANDEDにする
class AudioSlidingUpPanelLayout : SlidingUpPanelLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private fun togglePanelState(view: View, layout: AudioSlidingUpPanelLayout, v: View) {
        // The tap does nothing if the drag view is disabled, if touch is off on the layout, or if
        // the panel is already expanded or anchored.
        if (view.isEnabled
            && layout.isTouchEnabled
            && layout.panelState != PanelState.EXPANDED
            && layout.panelState != PanelState.ANCHORED
        ) {
            layout.panelState = when {
                // For example, an anchorPoint of 0.5 opens the panel to the anchor, and 1.0 opens
                // it fully.
                layout.anchorPoint < 1f -> PanelState.ANCHORED
                else -> PanelState.EXPANDED
            }
        }
    }

    override fun setDragView(view: View?) {
        super.setDragView(view)
        view?.apply {
            isClickable = true
            // With focus turned off, the first tap in touch mode fires the click instead of only
            // taking focus.
            isFocusable = false
            isFocusableInTouchMode = false
            val layout = this@AudioSlidingUpPanelLayout
            setOnClickListener { v -> togglePanelState(view, layout, v) }
        }
    }
}
