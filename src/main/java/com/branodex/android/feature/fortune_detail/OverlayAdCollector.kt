/*
 * Fetches an overlay ad, sets up the overlay ad presenter, and stores the stub in state. For
 * banner ads that carry video info, it also sets the auto-play start pattern.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdCollector(
    private val presenter: FortuneDetailPresenter
) {
    suspend fun collect(collector: FlowCollector<FortuneDetailContract.Action>) {
        // If the fetch throws or the result is not an OverlayAdStub, collection ends with nothing
        // emitted and the presenter not set up.
        val adInfo = presenter.branodexAdsUseCase.runCatching {
            getOverlayAd(
                presenter.location,
                presenter.lastLocation,
                presenter.sourceLocation,
                0L,
                true,
                null
            )
        }.getOrNull() as? OverlayAd.OverlayAdStub ?: return

        presenter.articleDetailOverlayAdPresenter.setUp(
            null,
            presenter.location,
            presenter.lastLocation,
            presenter.sourceLocation
        )

        // This is emitted for every stub, whether or not it goes on to autoplay.
        collector.emit(FortuneDetailContract.Action.State.SetOverlayAdStub(adInfo))

        // Only banner ads that carry video info start playing automatically
        (adInfo.adStub.ad as? Ad.BranodexBannerAd)?.ad?.videoInfo ?: return

        collector.emit(FortuneDetailContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
    }
}
