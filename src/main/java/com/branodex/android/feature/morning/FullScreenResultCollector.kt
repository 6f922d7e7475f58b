/*
 * Resumes the overlay video ad after a full-screen result, then hands a BranodexBannerAd's bid id
 * to the ads use case.
 */
package com.branodex.android.feature.morning

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.FlowCollector

private const val STATE_ENDED = 4

internal suspend fun FlowCollector<MorningContract.Action>.FullScreenResultCollector(
    result: MorningContract.Intent.OnOverlayVideoAdFullScreenResult,
    getState: () -> MorningContract.State,
    presenter: MorningPresenter
) {
    // Ended playback also counts as ready, so the resume asks to play.
    val playWhenReady = result.playWhenReady || result.playbackState == STATE_ENDED
    emit(
        MorningContract.Action.View.ResumeOverlayVideoAd(
            playWhenReady,
            result.currentPosition
        )
    )
    val overlayAdStub = getState().overlayAdStub
    val branodexBannerAd = overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
    // Runs after the emit, and only for a BranodexBannerAd with a bid id.
    branodexBannerAd?.ad?.bidId?.let { bidId ->
        presenter.branodexAdsUseCase.awaitFinishFromFullScreen(
            bidId,
            result.playbackState == STATE_ENDED
        )
    }
}
