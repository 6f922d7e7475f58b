/*
 * Handles a tap on the inline overlay video ad, either starting inline playback or opening the
 * full-screen ad screen. If the player has ended, or playWhenReady is not false, it reads the
 * overlay ad stub from state, stores it in the use case's stub map, awaits the use case for the
 * bid, then emits a navigation action that carries a FullScreenResultCallback. When playWhenReady
 * is false, it emits a Click start pattern and a play action instead.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.FlowCollector

internal class ClickOverlayVideoAdCollector(
    private val view: ArticleVideoContract.Intent.OnClickOverlayVideoAdView,
    private val state: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    internal suspend fun collect(collector: FlowCollector<Any>) {
        // playback state 4: playback has ended, full screen starts from the beginning
        if (view.playbackState == Player.STATE_ENDED) {
            // A missing link in the stub chain, or an ad that is not a banner ad, ends the tap
            // silently with nothing emitted.
            val overlayAdStub = state().overlayAdStub ?: return
            val adStub = overlayAdStub.adStub ?: return
            val branodexBannerAd = adStub.ad as? Ad.BranodexBannerAd ?: return
            val bidId = branodexBannerAd.ad?.bidId ?: return
            // The stub is stored under its id first because the navigation action carries only
            // adStub.id, not the stub; a repeated tap overwrites the same entry.
            presenter.branodexAdsUseCase.branodexVideoAdStubs[adStub.id] = adStub
            // Suspends here, so the navigation is emitted only after this call returns normally.
            presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
            collector.emit(
                NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                    adStub.id,
                    AdPosition.ArticleOverlayVideo,
                    0L,
                    presenter.cacheLocation,
                    FullScreenResultCallback(presenter)
                )
            )
        } else {
            // A null playWhenReady is not treated as paused and falls through to the full-screen
            // path.
            if (view.playWhenReady == false) {
                // Click is emitted before the play action, so state should already hold it when
                // PlayWhenReadyChangedCollector handles the resulting change.
                collector.emit(ArticleVideoContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click))
                collector.emit(ArticleVideoContract.Action.View.PlayOverlayVideoAd)
                return
            }
            val overlayAdStub = state().overlayAdStub ?: return
            val adStub = overlayAdStub.adStub ?: return
            val branodexBannerAd = adStub.ad as? Ad.BranodexBannerAd ?: return
            val bidId = branodexBannerAd.ad?.bidId ?: return
            presenter.branodexAdsUseCase.branodexVideoAdStubs[adStub.id] = adStub
            presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
            // A null currentPosition becomes 0; for example, 12000 is passed on unchanged.
            collector.emit(
                NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                    adStub.id,
                    AdPosition.ArticleOverlayVideo,
                    view.currentPosition ?: 0L,
                    presenter.cacheLocation,
                    FullScreenResultCallback(presenter)
                )
            )
        }
    }
}
