package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.FlowCollector

/**
 * オーバーレイ動画広告の再生状態が変わった時に、終了していれば閉じるアクションを emit する
 */
internal class OverlayVideoAdFinishCollector(
    private val getState: () -> WeatherNewsContract.State,
    private val presenter: WeatherNewsPresenter,
    private val intent: WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
) {

    /**
     * awaitEnded が true を返した場合に FinishOverlayVideoAd を emit する
     */
    suspend operator fun invoke(collector: FlowCollector<WeatherNewsContract.Action>) {
        // Emits nothing when state has no stub or the ad is not a BranodexBannerAd.
        val overlayAdStub = getState().overlayAdStub ?: return
        val videoAd = overlayAdStub.adStub.ad as? Ad.BranodexBannerAd ?: return

        if (presenter.branodexAdsUseCase.awaitEnded(videoAd.ad.bidId, intent.playbackState == Player.STATE_ENDED)) {
            // Emitted only when awaitEnded returns true. Its second argument is whether the player
            // reported the ended state.
            val action = WeatherNewsContract.Action.Event.FinishOverlayVideoAd(
                ad = videoAd,
            )
            collector.emit(action)
        }
    }
}
