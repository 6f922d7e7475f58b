/*
 * Given a video view, it reads the view's playback state in a coroutine on the supplied scope and
 * reports that state to the presenter as an OnCloseOverlayVideoAd intent.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OverlayVideoAdLoadedHandler(
    private val scope: CoroutineScope,
    private val presenter: FortuneTopPresenter
) : (OverlayVideoAdView) -> Unit {
    /**
     * launch returns a Job, and the empty let turns it into Unit so that invoke matches the
     * (OverlayVideoAdView) -> Unit type.
     */
    override fun invoke(overlayVideoAdView: OverlayVideoAdView) = scope.launch {
        // A missing value falls back to a default: false for playWhenReady, and 0L for the
        // position and the duration.
        val playWhenReady = overlayVideoAdView.playWhenReady() ?: false
        val currentPosition = overlayVideoAdView.currentPosition() ?: 0L
        val duration = overlayVideoAdView.duration() ?: 0L
        presenter.sendIntent(
            FortuneTopContract.Intent.OnCloseOverlayVideoAd(
                playWhenReady,
                currentPosition,
                duration
            )
        )
    }.let {  }
}
