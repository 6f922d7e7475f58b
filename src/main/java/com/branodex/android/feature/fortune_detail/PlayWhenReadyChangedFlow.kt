/*
 * Maps play-when-ready changes of the overlay video player to actions. With a banner overlay ad
 * and a start pattern in state, it asks the use case, which suspends, whether playback should
 * start. True emits a start event. False resets the pattern to AutoPlay, then emits a stop event
 * with position and duration. Null emits nothing.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PlayWhenReadyChangedFlow(
    private val state: () -> FortuneDetailContract.State,
    private val presenter: FortuneDetailPresenter,
) {
    operator fun invoke(
        intent: FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged,
    ): Flow<FortuneDetailContract.Action> = flow {
        // Only a Branodex banner overlay ad is handled; with any other ad or no overlay, nothing is
        // emitted.
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        // A null start pattern ends the flow with no actions.
        val startPattern = state().startPattern ?: return@flow
        // Any playback state other than 3 is passed as not ready, whatever playWhenReady is.
        val shouldStart = presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
            ad.ad.bidId,
            intent.playWhenReady,
            // 3 = player STATE_READY
            intent.playbackState == 3,
            startPattern,
        ) ?: return@flow
        if (shouldStart) {
            emit(
                FortuneDetailContract.Action.Event.StartOverlayVideoAd(
                    ad.ad.bidId,
                    ad,
                ),
            )
        } else {
            // The pattern reset is emitted before the stop event, so collectors handle the pattern
            // change first.
            emit(
                FortuneDetailContract.Action.State.SetStartPattern(
                    StartVideoAd.StartPattern.AutoPlay,
                ),
            )
            emit(
                FortuneDetailContract.Action.Event.StopOverlayVideoAd(
                    ad.ad.bidId,
                    ad,
                    intent.currentPosition,
                    intent.duration,
                ),
            )
        }
    }
}
