/*
 * Restores the inline overlay ad after full screen returns, then reports the finish to the ads use
 * case. The resume action is emitted first and unconditionally. It reaches the player even when
 * state no longer holds a banner ad stub, and in that case the use case call is skipped.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.FlowCollector

internal class FullScreenResultCollector(
    private val result: ArticleVideoContract.Intent.OnOverlayVideoAdFullScreenResult,
    private val state: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    internal suspend fun collect(collector: FlowCollector<Any>) {
        // playback state 4: playback has ended
        collector.emit(
            ArticleVideoContract.Action.View.ResumeOverlayVideoAd(
                result.playWhenReady || result.playbackState == Player.STATE_ENDED,
                result.currentPosition
            )
        )
        val overlayAdStub = state().overlayAdStub ?: return
        val adStub = overlayAdStub.adStub ?: return
        val branodexBannerAd = adStub.ad as? Ad.BranodexBannerAd ?: return
        val bidId = branodexBannerAd.ad?.bidId ?: return
        presenter.branodexAdsUseCase.awaitFinishFromFullScreen(
            bidId,
            result.playbackState == Player.STATE_ENDED
        )
    }
}
