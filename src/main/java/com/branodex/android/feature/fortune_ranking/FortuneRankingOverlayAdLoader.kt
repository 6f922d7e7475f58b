/*
 * Loads an overlay ad for the ranking screen and stores it in state. The stub is cleared first,
 * then fetched, then the overlay presenter is set up, and then the new stub is stored. A banner ad
 * that carries video info also sets the auto-play start pattern.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.client.schema.log.StartVideoAd

import kotlinx.coroutines.flow.FlowCollector

internal class FortuneRankingOverlayAdLoader(
    private val presenter: FortuneRankingPresenter,
) {
    suspend fun collect(flowCollector: FlowCollector<FortuneRankingContract.Action>) {
        flowCollector.emit(FortuneRankingContract.Action.State.SetOverlayAdStub(null))
        // If the fetch throws, or returns something other than an OverlayAdStub, loading ends with
        // the stub left null.
        val overlayAdStub = runCatching {
            presenter.branodexAdsUseCase.getOverlayAd(
                presenter.location,
                presenter.lastLocation,
                presenter.sourceLocation,
                0L,
                true,
                null,
            ) as? OverlayAd.OverlayAdStub
        }.getOrNull() ?: return
        presenter.articleDetailOverlayAdPresenter.setUp(
            null,
            presenter.location,
            presenter.lastLocation,
            presenter.sourceLocation,
        )
        flowCollector.emit(FortuneRankingContract.Action.State.SetOverlayAdStub(overlayAdStub))
        // Non-banner ads stop here, after their stub is already in state.
        val bannerAd = overlayAdStub.adStub.ad as? Ad.BranodexBannerAd ?: return
        // Only video overlay ads start playing automatically
        val videoInfo = bannerAd.ad?.videoInfo ?: return
        flowCollector.emit(FortuneRankingContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
    }
}
