/*
 * When handed an overlay video ad view, reads its playback state in a coroutine on the given scope
 * and reports it to the presenter as an OnCloseOverlayVideoAd intent.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OverlayVideoAdListener(
    private val scope: CoroutineScope,
    private val presenter: MorningPresenter
) : (OverlayVideoAdView) -> Unit {
    override fun invoke(overlayVideoAdView: OverlayVideoAdView) {
        onOverlayVideoAdCreated(overlayVideoAdView)
    }

    fun onOverlayVideoAdCreated(overlayVideoAdView: OverlayVideoAdView) {
        // If scope is already cancelled, the launched body does not run and no intent is sent.
        scope.launch {
            // Each null reading falls back to a default, so a view with no player state reports
            // false, 0 and 0.
            val isReady = overlayVideoAdView.playWhenReady() ?: false
            val currentPosition = overlayVideoAdView.currentPosition() ?: 0L
            val duration = overlayVideoAdView.duration() ?: 0L

            presenter.sendIntent(
                MorningContract.Intent.OnCloseOverlayVideoAd(
                    isReady,
                    currentPosition,
                    duration
                )
            )
        }
    }
}
