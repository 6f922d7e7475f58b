/*
 * Loads an overlay ad when the A/B flag allows it, prepares the overlay presenter, and emits up to
 * two state actions in order: the stub to store, then an autoplay start pattern only when the ad
 * is a banner ad carrying video info. A failed fetch, no ad, or a result that is not a stub
 * returns with nothing emitted.
 */
package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector

/**
 * オーバーレイ広告をロードしてステートに反映する
 */
internal class OverlayAdLoadCollector(
    private val presenter: WeatherNewsPresenter,
) {

    /**
     * オーバーレイ広告がある場合に OverlayAdStub をセットするアクションと、動画広告であれば再生開始パターンをセットするアクションを emit する
     */
    suspend operator fun invoke(collector: FlowCollector<WeatherNewsContract.Action>) {
        if (!presenter.abTestingsRepository.isWeatherOverlayAdEnabled()) return

        // Exceptions from the fetch are swallowed and handled like a missing ad.
        val overlayAd = runCatching {
            presenter.branodexAdsUseCase.getOverlayAd(
                location = presenter.location,
                lastLocation = presenter.lastLocation,
                sourceLocation = presenter.sourceLocation,
                articleId = 0L,
                noRevenue = true,
                date = null,
            )
        }.getOrNull() ?: return

        val overlayAdStub = overlayAd as? OverlayAd.OverlayAdStub ?: return

        // Called only once a stub exists and before it is emitted, with no article.
        presenter.articleDetailOverlayAdPresenter.setUp(
            article = null,
            location = presenter.location,
            lastLocation = presenter.lastLocation,
            sourceLocation = presenter.sourceLocation,
        )

        // Set だけ
        collector.emit(
            WeatherNewsContract.Action.State.SetOverlayAdStub(
                overlayAdStub = overlayAdStub,
            ),
        )

        // 動画情報がない場合は再生開始パターンをセットしない
        if ((overlayAdStub.adStub.ad as? Ad.BranodexBannerAd)?.ad?.videoInfo == null) return

        collector.emit(
            WeatherNewsContract.Action.State.SetStartPattern(
                startPattern = StartVideoAd.StartPattern.AutoPlay,
            ),
        )
    }
}
