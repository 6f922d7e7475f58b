/*
 * Captures the overlay video ad's playback state, play-when-ready flag and position at the moment
 * of the click, and sends all three to the presenter in one intent. Any of them may be null, and a
 * null is passed on unchanged.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.morning.MorningContract.Intent

suspend fun OverlayVideoAdClickCoroutine(
    presenter: MorningPresenter,
    overlayVideoAdView: OverlayVideoAdView,
) {
    val playerState: Int? = overlayVideoAdView.playbackState()
    val playWhenReady: Boolean? = overlayVideoAdView.playWhenReady()
    val currentPosition: Long? = overlayVideoAdView.currentPosition()
    presenter.sendIntent(
        Intent.OnClickOverlayVideoAdView(
            playbackState = playerState,
            playWhenReady = playWhenReady,
            currentPosition = currentPosition,
        )
    )
}
