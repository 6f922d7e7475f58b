/*
 * Loads the morning screen's overlay ad when its A/B flag is on and turns the result into actions.
 * It runs inside the presenter's scope to reach its repositories and locations. It sets up the
 * article-detail overlay presenter before emitting the stub into state.
 */
package com.branodex.android.feature.morning

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector

class LoadOverlayAdCollector(
    private val presenter: MorningPresenter
) {

    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>): Unit = with(presenter) {
        if (abTestingsRepository.isMorningOverlayAdEnabled()) {
            // A thrown error and a null result both end the call without emitting anything.
            val overlayAd = try {
                branodexAdsUseCase.getOverlayAd(morningLocation, lastLocation, sourceLocation, 0L, true, date)
            } catch (e: Throwable) {
                null
            } ?: return@with

            // Only the stub variant is handled; any other OverlayAd result emits no action.
            if (overlayAd is OverlayAd.OverlayAdStub) {
                articleDetailOverlayAdPresenter.setUp(
                    null,
                    morningLocation,
                    lastLocation,
                    sourceLocation
                )
                collector.emit(
                    MorningContract.Action.State.SetOverlayAdStub(
                        overlayAdStub = overlayAd,
                    )
                )

                val ad = overlayAd.adStub.ad
                // AutoPlay is emitted only for a BranodexBannerAd that carries video info, after the
                // stub is stored.
                if ((ad as? Ad.BranodexBannerAd)?.ad?.videoInfo != null) {
                    collector.emit(
                        MorningContract.Action.State.SetStartPattern(startPattern = StartVideoAd.StartPattern.AutoPlay)
                    )
                }
            }
        }
    }
}
