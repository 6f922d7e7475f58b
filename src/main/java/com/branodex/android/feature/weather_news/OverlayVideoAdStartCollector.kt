/*
 * When the overlay video starts playing, emits an optional third-party tracking action for the
 * banner ad in state, then a start event keyed by the ad's bid id.
 */
package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdStartCollector(
    private val intent: WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged,
    private val getState: () -> WeatherNewsContract.State,
    private val presenter: WeatherNewsPresenter,
) {

    /**
     * 状態変更時にアクションを返す FlowCollector
     */
    suspend operator fun invoke(collector: FlowCollector<WeatherNewsContract.Action>) {
        // A pause (isPlaying false) emits nothing.
        if (!intent.isPlaying) return
        val overlayAdStub = getState().overlayAdStub ?: return
        val ad = (overlayAdStub.adStub.ad as? Ad.BranodexBannerAd) ?: return
        ad.ad.videoInfo?.thirdPartyTrackingTag?.takeIf { it.isNotEmpty() }?.let {
            // A false result from the use case skips only the tag, not the start event.
            if (presenter.branodexAdsUseCase.sendThirdPartyTrackingTag(ad.ad.bidId)) {
                collector.emit(WeatherNewsContract.Action.View.SendThirdPartyTrackingTag(it))
            }
        }
        val action = WeatherNewsContract.Action.Event.StartOverlayVideoAd(bidId = ad.ad.bidId, ad = ad)
        collector.emit(action)
    }
}
