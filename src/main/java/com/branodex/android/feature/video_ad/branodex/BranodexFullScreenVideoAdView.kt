/*
 * Full-screen video ad view that plays automatically, starts muted and resumes from a given
 * position. `bind` waits for the superclass bind job before it sets volume, play-when-ready and
 * seek. The view is itself a coroutine scope: detaching releases the player without clearing the
 * cache, then cancels that scope. Position updates run only while playback is active.
 */
package com.branodex.android.feature.video_ad.branodex

import android.content.Context
import android.util.AttributeSet
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BranodexFullScreenVideoAdView : BranodexVideoAdView {
    override var autoPlay = true

    constructor(context: Context) : super(context) {
        // All three constructors call this, so the view is set up the same way however it is
        // created.
        removePlayImage()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        removePlayImage()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        removePlayImage()
    }

    fun bind(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoAdListener: VideoAdListener?,
        currentPosition: Long,
    ) {
        val bindJob = super.bind(bidId, videoInfo, videoAdListener)
        // The `?.` skips the join when bind returns no job. Otherwise, mute, play and seek are
        // applied only after bind's setup finishes.
        launch {
            bindJob?.join()
            setVolume(0f)
            setPlayWhenReady(true)
            seekTo(currentPosition)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        launch {
            // The release is joined before the scope is cancelled, so cancelling cannot interrupt
            // the release.
            release(clearCache = false).join()
            this@BranodexFullScreenVideoAdView.cancel()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            startUpdatePosition()
        } else {
            stopUpdatePosition()
        }
    }
}
