/*
 * Reads the overlay video's playback state in a coroutine launched on the given scope and reports
 * it to the presenter as OnCloseOverlayVideoAd. The three readings are taken one after another
 * before the single intent is sent.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OverlayVideoAdViewHandler(
    private val scope: CoroutineScope,
    private val presenter: ArticleCachePresenter
) {
    fun launchOverlayVideoAd(overlayVideoAdView: OverlayVideoAdView) {
        scope.launch {
            // Each reading may be null. Missing values fall back to false for play and 0 for
            // position and duration.
            val play = overlayVideoAdView.playWhenReady() ?: false
            val currentPosition = overlayVideoAdView.currentPosition() ?: 0L
            val duration = overlayVideoAdView.duration() ?: 0L
            presenter.sendIntent(
                ArticleCacheContract.Intent.OnCloseOverlayVideoAd(
                    play, currentPosition, duration
                )
            )
        }
    }

}
