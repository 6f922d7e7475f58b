/*
 * Wraps an ad video player view. The controller arrives through an interface callback and stays
 * null until then, so the controller calls in each control method are skipped before it arrives.
 * Progress callbacks store position and duration, which tap and stop events pass to their
 * listeners. The mute choice is kept in a field and applied when the controller arrives.
 */
package com.branodex.android.feature.video_ad.LodeoUIControl

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.branodex.android.feature.video_ad.R as VideoAdResources
import jp.co.a.b.g.c_2
import jp.co.a.b.g.l

class NativeVideoAdControlView : RelativeLayout, l {


    var onViewClick: ((Float, Float) -> Unit)? = null
    var onAdPrepared: ((Double) -> Unit)? = null
    var onAdComplete: (() -> Unit)? = null
    var onAdStop: ((Float, Float) -> Unit)? = null
    private var adController: c_2? = null
    /**
     * Both values start at 0f and change only through the progress callback.
     */
    var currentPosition: Float = 0f
    var duration: Float = 0f
    private var mute: Boolean = false

    fun setMute(value: Boolean) {
        // Remembered so that it is applied once an ad has loaded
        mute = value
        adController?.setMute(value)
    }

    fun stopAd() {
        adController?.b()
        // onAdStop fires even when no controller is held, reporting the last stored values, or 0f
        // and 0f if no progress has arrived.
        onAdStop?.invoke(this.currentPosition, this.duration)
    }

    fun pauseAd() {
        adController?.a()
    }

    fun resumeAd() {
        adController?.d()
    }

    fun playAd() {
        adController?.c()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A tap reports the stored position and duration, not a fresh reading from the player.
        findViewById<NativeVideoAdControlView>(VideoAdResources.id.transitionTapArea).setOnClickListener { onViewClick?.invoke(currentPosition, duration) }
    }

    // Ad is ready: apply the mute state and keep its controller
    override fun a(adController: c_2, ldoAd: jp.co.a.b.c_2) {
        adController.setMute(mute)
        this.adController = adController
        // onAdPrepared receives the Double from ldoAd.a().
        onAdPrepared?.invoke(ldoAd.a())
    }

    // Ad playback has finished
    override fun a(adController: c_2) {
        onAdComplete?.invoke()
    }

    override fun b(adController: c_2) {
    }

    // Playback progress update
    override fun a(position: Float?, duration: Float?) {
        // A null argument keeps the previous reading instead of resetting it.
        if (position != null) currentPosition = position
        if (duration != null) this.duration = duration
    }
}
