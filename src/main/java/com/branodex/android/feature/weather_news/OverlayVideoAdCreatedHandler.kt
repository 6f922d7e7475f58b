/*
 * Used as the overlay ad's onCloseVideo callback: when the video ad is closed, it launches a
 * coroutine on the given scope that reads the player's play-when-ready flag, position and duration
 * and sends them to the presenter as a close intent.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OverlayVideoAdCreatedHandler(
    private val scope: CoroutineScope,
    private val presenter: WeatherNewsPresenter,
) : (OverlayVideoAdView) -> Unit {
    override fun invoke(overlayVideoAdView: OverlayVideoAdView) {
        scope.launch {
            presenter.sendIntent(
                WeatherNewsContract.Intent.OnCloseOverlayVideoAd(
                    playWhenReady = overlayVideoAdView.playWhenReady() ?: false,
                    currentPosition = overlayVideoAdView.currentPosition() ?: 0L,
                    duration = overlayVideoAdView.duration() ?: 0L,
                )
            )
        }
    }
}
