package com.branodex.android.feature.fortune_top

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FortuneTopPresenter {

    class OnClickOverlayVideoAdFlow(
        private val state: () -> FortuneTopContract.State,
        private val presenter: FortuneTopPresenter
    ) {
        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnClickOverlayVideoAdView): Flow<Any> =
            flow {
                // Stays 0 when playback has ended (state 4), so the full screen then starts from
                // the beginning instead of the last position.
                var currentPosition = 0L
                // playbackState 4: the video has ended
                if (intent.playbackState != 4) {
                    // A tap on a paused, unfinished video resumes it inline and records a Click
                    // start instead of opening the full screen. A null playWhenReady falls through
                    // to the full screen.
                    if (intent.playWhenReady == false) {
                        emit(
                            FortuneTopContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click)
                        )
                        emit(
                            FortuneTopContract.Action.View.PlayOverlayVideoAd
                        )
                        return@flow
                    }
                    currentPosition = intent.currentPosition ?: 0L
                }
                val adStub =
                    state().overlayAdStub?.adStub ?: return@flow
                val branodexBannerAd =
                    adStub.ad as? Ad.BranodexBannerAd
                        ?: return@flow
                val bidId = branodexBannerAd.ad?.bidId ?: return@flow
                // The stub stays in this map until the result handler removes it by bannerId.
                presenter.branodexAdsUseCase.branodexVideoAdStubs[adStub.id] =
                    adStub
                presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
                emit(
                    NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                        identifier = adStub.id,
                        position = AdPosition.FortuneTopOverlayVideo,
                        currentPosition = currentPosition,
                        maxDuration = null,
                        // releases the stub once the full screen returns
                        resultHandler = { result ->
                            presenter.branodexAdsUseCase.branodexVideoAdStubs.remove(
                                result.bannerId
                            )
                        }
                    )
                )
            }
    }

    class OnFullScreenResultFlow(
        private val state: () -> FortuneTopContract.State,
        private val presenter: FortuneTopPresenter
    ) {
        suspend operator fun invoke(result: FortuneTopContract.Intent.OnOverlayVideoAdFullScreenResult): Flow<Any> =
            flow {
                // 全画面からの戻り値を取り扱う
                val resumeWhenReady =
                    result.playWhenReady || result.playbackState == 4
                // Inline playback resumes if the full screen was playing or ran to the end.
                // Otherwise it is only moved to the returned position.
                emit(
                    FortuneTopContract.Action.View.ResumeOverlayVideoAd(
                        resumeWhenReady,
                        result.currentPosition
                    )
                )
                val branodexBannerAd =
                    state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
                val bidId = branodexBannerAd?.ad?.bidId
                // Without a bidId the use case is not told about the return, but the resume above
                // has already been emitted.
                bidId?.let {
                    presenter.branodexAdsUseCase.awaitFinishFromFullScreen(
                        it,
                        result.playbackState == 4
                    )
                }
            }
    }

    class OnPlayWhenReadyChangedFlow(
        private val state: () -> FortuneTopContract.State,
        private val presenter: FortuneTopPresenter
    ) {
        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged): Flow<Any> =
            flow {
                val branodexBannerAd =
                    state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
                // With no recorded start pattern, play state changes are not reported at all.
                val startPattern = state().startPattern ?: return@flow
                val result =
                    presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
                        bidId = branodexBannerAd.ad.bidId,
                        playWhenReady = intent.playWhenReady,
                        // playbackState 3: the player is ready
                        isPlaying = intent.playbackState == 3,
                        startPattern = startPattern
                    )
                // A null result emits nothing. True reports a start, and false reports a stop with
                // the player's position and duration.
                when (result) {
                    true -> {
                        emit(
                            FortuneTopContract.Action.Event.StartOverlayVideoAd(
                                bidId = branodexBannerAd.ad.bidId,
                                branodexBannerAd = branodexBannerAd
                            )
                        )
                    }
                    false -> {
                        // After a stop, the next start is counted as AutoPlay unless a tap sets
                        // Click again.
                        emit(
                            FortuneTopContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay)
                        )
                        emit(
                            FortuneTopContract.Action.Event.StopOverlayVideoAd(
                                bidId = branodexBannerAd.ad.bidId,
                                branodexBannerAd = branodexBannerAd,
                                position = intent.currentPosition,
                                duration = intent.duration
                            )
                        )
                    }
                    null -> Unit
                }
            }
    }
}
