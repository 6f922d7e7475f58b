/*
 * Fetches an overlay ad for the current article and emits state actions for it: first the stub,
 * then an autoplay start pattern only when the stub wraps a banner ad with video info.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first

internal suspend fun ArticleCachePresenter.collectOverlayAd(
    collector: FlowCollector<ArticleCacheContract.Action>,
) {
    // With no last known location, nothing is requested or emitted.
    val location = lastLocation ?: return
    // Current location of the page, ignoring the default cache frame
    val frameState = states.map { it.location }
        .filter { loc -> loc.frameId != "cachedefault" }
        .first()
    // frameState above suspends until a state outside the default frame arrives; any exception
    // from the ad request becomes null and ends the call silently.
    val ad = runCatching {
        branodexAdsUseCase.getOverlayAd(frameState, location, sourceLocation, articleId, false, null)
    }.getOrNull() ?: return
    if (ad is OverlayAd.OverlayAdStub) {
        collector.emit(ArticleCacheContract.Action.State.SetOverlayAdStub(ad))
        val branodexBannerAd = ad.adStub.ad as? Ad.BranodexBannerAd
        // If the cast fails or the video info is missing, the call stops after the stub, so only
        // video banners get AutoPlay.
        branodexBannerAd?.ad?.videoInfo ?: return
        collector.emit(ArticleCacheContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
    }
}
