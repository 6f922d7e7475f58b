/*
 * Reports playback-state changes of a BranodexBannerAd overlay to the ads use case and emits a
 * finish event only when the use case answers true.
 */
package com.branodex.android.feature.morning

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.FlowCollector

private const val STATE_ENDED = 4

internal suspend fun FlowCollector<MorningContract.Action>.PlaybackStateCollector(
    changed: MorningContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
    getState: () -> MorningContract.State,
    presenter: MorningPresenter
) {
    val overlayAdStub = getState().overlayAdStub
    // Any other ad type, or no overlay stub, ends the call without asking the use case.
    val branodexBannerAd = overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return

    val isEnded = presenter.branodexAdsUseCase
        .awaitEnded(
            branodexBannerAd.ad.bidId,
            changed.playbackState == STATE_ENDED
        )

    when (isEnded) {
        true -> emit(MorningContract.Action.Event.FinishOverlayVideoAd(branodexBannerAd))
        false -> Unit
    }
}
