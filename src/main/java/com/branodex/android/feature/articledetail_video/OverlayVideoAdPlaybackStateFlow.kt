/*
 * Handles overlay ad player state changes. When state holds a banner ad, it asks the ads use case
 * whether that bid has ended and emits FinishOverlayVideoAd only on true. Otherwise the flow
 * completes without emitting.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.flow

internal fun OverlayVideoAdPlaybackStateFlow(
    getState: () -> ArticleVideoContract.State,
    presenter: ArticleVideoPresenter,
    changed: ArticleVideoContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
) = flow {
    val ad = getState().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
    if (ad == null) {
        return@flow
    }

    // Only STATE_ENDED counts as completed. Any other player state passes false.
    val isVideoAdCompleted = changed.playbackState == Player.STATE_ENDED
    val isEnded = presenter.branodexAdsUseCase.awaitEnded(ad.ad.bidId, isVideoAdCompleted)
    if (!isEnded) {
        return@flow
    }

    emit(ArticleVideoContract.Action.Event.FinishOverlayVideoAd(ad))
}
