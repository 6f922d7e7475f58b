/*
 * Fetches an overlay ad for the presenter's article and locations, then emits state actions. Each
 * missing value or failed step ends the call early, without emitting anything further.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdCollector(private val presenter: ArticleVideoPresenter) {
    suspend operator fun invoke(collector: FlowCollector<Action>) {
        val lastLocation = presenter.lastLocation ?: return
        val result = try {
            presenter.branodexAdsUseCase.getOverlayAd(
                presenter.cacheLocation,
                lastLocation,
                presenter.sourceLocation,
                presenter.articleId,
                false,
                null
            )
        } catch (e: Throwable) {
            // Any failure from the ad use case is caught, so nothing is emitted for this call.
            return
        }
        val overlayAdStub = result as? OverlayAd.OverlayAdStub ?: return
        collector.emit(Action.State.SetOverlayAdStub(overlayAdStub))
        // AutoPlay is set only for banner ads whose inner ad has video info. The stub has already
        // been stored either way.
        val ad = overlayAdStub.adStub.ad as? Ad.BranodexBannerAd ?: return
        val videoInfo = ad.ad?.videoInfo ?: return
        collector.emit(
            Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
    }
}
