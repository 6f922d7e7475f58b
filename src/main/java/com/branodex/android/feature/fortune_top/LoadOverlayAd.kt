/*
 * Loads an overlay ad for the fortune top screen and reports the outcome as state actions on the
 * given collector. It clears the stored stub first, then asks the presenter's ads use case for an
 * ad. Only an OverlayAdStub result sets up the overlay presenter and is stored.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.util.flow.FlowAction
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector

class LoadOverlayAd(private val presenter: FortuneTopPresenter) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        collector.emit(FortuneTopContract.Action.State.SetOverlayAdStub(null))
        // Any exception from the use case becomes null, so a failed load returns at the type check
        // with the stub left cleared.
        val overlayAd = runCatching {
            presenter.branodexAdsUseCase.getOverlayAd(
                location = presenter.location,
                lastLocation = null,
                sourceLocation = presenter.location,
                articleId = 0L,
                noRevenue = true,
                date = null
            )
        }.getOrNull()
        if (overlayAd !is OverlayAd.OverlayAdStub) return
        presenter.articleDetailOverlayAdPresenter.setUp(
            article = null,
            location = presenter.location,
            lastLocation = null,
            sourceLocation = presenter.location
        )
        collector.emit(FortuneTopContract.Action.State.SetOverlayAdStub(overlayAd))
        // Auto-play is chosen only for a banner ad with non-null video info; other stubs keep the
        // default start pattern.
        val videoInfo = (overlayAd.adStub.ad as? Ad.BranodexBannerAd)?.ad?.videoInfo
            ?: return
        collector.emit(FortuneTopContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
    }
}
