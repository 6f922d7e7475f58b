/*
 * Asks the ads use case whether the overlay video ad has started after a play-when-ready change,
 * then emits a start event, an AutoPlay reset followed by a stop event, or nothing.
 */
package com.branodex.android.feature.morning

import com.branodex.ads.sdk.android.Ad
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.FlowCollector

private const val STATE_READY = 3

internal suspend fun FlowCollector<MorningContract.Action>.PlayWhenReadyCollector(
    changed: MorningContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged,
    getState: () -> MorningContract.State,
    presenter: MorningPresenter
) {
    val overlayAdStub = getState().overlayAdStub
    // Nothing is emitted unless the ad is a BranodexBannerAd and a start pattern is set.
    val branodexBannerAd = overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return
    val startPattern = getState().startPattern ?: return
    // The use case also gets whether playbackState equals STATE_READY and the stored start
    // pattern.
    val isStarted = presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
        branodexBannerAd.ad.bidId,
        changed.playWhenReady,
        changed.playbackState == STATE_READY,
        startPattern
    )

    when (isStarted) {
        true -> emit(
            MorningContract.Action.Event.StartOverlayVideoAd(
                branodexBannerAd.ad.bidId,
                branodexBannerAd
            )
        )

        false -> {
            // Emitted before the stop event, so downstream sees the AutoPlay pattern first.
            emit(MorningContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))

            emit(
                MorningContract.Action.Event.StopOverlayVideoAd(
                    branodexBannerAd.ad.bidId,
                    branodexBannerAd,
                    changed.currentPosition,
                    changed.duration
                )
            )
        }

        // A null result from the use case leaves state and events untouched.
        null -> Unit
    }
}
