package com.branodex.android.feature.fortune_ranking

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract.State
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.flow

class FortuneRankingPresenter {

    /**
     * Emits nothing unless the overlay ad is a BranodexBannerAd and a start pattern is set. State is
     * read through the lambda, so values are current when the flow is collected.
     */
    private fun FullScreenResultHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult,
        state: () -> State
    ) = flow {
        (state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd)?.let { ad ->
            state().startPattern?.let { pattern ->
                if (!intent.isJustEnded) {
                    // Skipped when playback has just ended. awaitStart may return null, and null
                    // counts as not started.
                    if (branodexAdsUseCase.awaitStart(
                            ad.ad.bidId,
                            intent.isEntered,
                            pattern
                        ) == true
                    ) {
                        emit(
                            FortuneRankingContract.Action.Event.StopOverlayVideoAd(
                                ad.ad.bidId,
                                ad,
                                intent.currentPosition,
                                intent.duration
                            )
                        )
                        // The stop event comes first, so full screen opens from the same position
                        // the inline player stopped at.
                        if (intent.isEntered) {
                            emit(FortuneRankingContract.Action.Event.OpenOverlayVideoAdFullScreen(intent.currentPosition))
                        }
                    }
                }
            }
        }
    }

    private fun PlayWhenReadyChangedHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged,
        state: () -> State
    ) = PlayWhenReadyChangedFlow(state, intent)

    private fun PlayWhenReadyChangedFlow(
        bannerAdSource: () -> FortuneRankingContract.State,
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged
    ) = flow {
        // Each missing precondition ends the flow quietly, with no event.
        val ad = bannerAdSource().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        val startPattern = bannerAdSource().startPattern ?: return@flow
        when (
            branodexAdsUseCase.awaitPlayWhenReadyChanged(
                ad.ad.bidId,
                intent.playWhenReady,
                intent.playbackState == 3, // Player.STATE_READY
                startPattern
            )
        ) {
            true -> emit(
                FortuneRankingContract.Action.Event.StartOverlayVideoAd(
                    ad.ad.bidId,
                    ad
                )
            )
            // The start pattern is reset to AutoPlay before the stop event is emitted, so later
            // calls see AutoPlay.
            false -> {
                emit(FortuneRankingContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
                emit(
                    FortuneRankingContract.Action.Event.StopOverlayVideoAd(
                        ad.ad.bidId,
                        ad,
                        intent.currentPosition,
                        intent.duration
                    )
                )
            }
            // A null result emits nothing.
            null -> {
                // pass
            }
        }
    }

    private fun PlaybackStateChangedHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
        state: () -> State
    ) = PlaybackStateChangedFlow(state, intent)

    private fun PlaybackStateChangedFlow(
        state: () -> State,
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged
    ) = flow {
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        when (branodexAdsUseCase.awaitEnded(ad.ad.bidId, intent.playbackState == 4)) { // Player.STATE_ENDED
            true -> emit(FortuneRankingContract.Action.Event.FinishOverlayVideoAd(ad))
            else -> {
                // pass
            }
        }
    }

    private fun IsPlayingChangedHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged,
        state: () -> State
    ) = IsPlayingChangedFlow(intent, state)

    private fun IsPlayingChangedFlow(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged,
        state: () -> State
    ) = flow {
        // Only a change to playing does anything; pausing emits nothing.
        if (!intent.isPlaying) return@flow
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        ad.ad.videoInfo?.thirdPartyTrackingTag?.let { tag ->
            if (tag.isNotEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(ad.ad.bidId)) {
                emit(FortuneRankingContract.Action.View.SendThirdPartyTrackingTag(tag))
            }
        }
        // Emitted on every change to playing, whether or not a tag was sent.
        emit(FortuneRankingContract.Action.Event.StartOverlayVideoAd(ad.ad.bidId, ad))
    }

}
