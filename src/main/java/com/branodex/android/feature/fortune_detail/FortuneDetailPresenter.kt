package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FortuneDetailPresenter :
    ViewModelPresenter<FortuneDetailContract.Intent, FortuneDetailContract.State, FortuneDetailContract.Action>(defaultState = FortuneDetailContract.State.Idle) {

    class FullScreenResultHandler(
        private val state: () -> FortuneDetailContract.State,
        private val presenter: FortuneDetailPresenter
    ) {
        operator fun invoke(
            result: FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult
        ): Flow<FortuneDetailContract.Action> =
            flow {
                // STOP時も再生フラグをONにするようにする (playbackState 4: ENDED)
                val playWhenReady = result.playWhenReady || result.playbackState == 4
                // The overlay is resumed before the stub lookup, so it resumes even when the stub
                // is gone or the ad is not a BranodexBannerAd.
                emit(
                    FortuneDetailContract.Action.View.ResumeOverlayVideoAd(
                        playWhenReady = playWhenReady,
                        currentPosition = result.currentPosition
                    )
                )

                // 動画広告のstubを取得
                val stub = state().overlayAdStub?.adStub ?: return@flow
                val branodexAd = stub.ad as? Ad.BranodexBannerAd ?: return@flow
                val bidId = branodexAd.ad?.bidId ?: return@flow

                // The second argument tells the navigator whether playback ended in full screen.
                presenter.navigator.awaitFinishFromFullScreen(
                    bidId,
                    playbackState = result.playbackState == 4
                )
            }
    }

    class CloseOverlayAdHandler(
        private val state: () -> FortuneDetailContract.State
    ) {
        operator fun invoke(
            intent: FortuneDetailContract.Intent.OnCloseOverlayVideoAd
        ): Flow<FortuneDetailContract.Action> =
            flow {
                val stub = state().overlayAdStub
                if (stub != null) {
                    // A stop event is logged only if the overlay was playing and the ad is a
                    // BranodexBannerAd.
                    if (intent.playWhenReady) {
                        val ad = stub.adStub.ad
                        if (ad is Ad.BranodexBannerAd) {
                            emit(
                                FortuneDetailContract.Action.Event.StopOverlayVideoAd(
                                    bidId = ad.ad.bidId,
                                    ad = ad,
                                    currentPosition = intent.currentPosition,
                                    duration = intent.duration
                                )
                            )
                        }
                    }
                    emit(FortuneDetailContract.Action.Event.ClickCloseOverlayAd(stub))
                }
                // The stub is cleared on every close, including when none was set. The close event
                // above is emitted first, while the stub is still available to pass along.
                emit(FortuneDetailContract.Action.State.SetOverlayAdStub(overlayAdStub = null))
            }
    }

    class ClickOverlayVideoAdHandler(
        private val state: () -> FortuneDetailContract.State,
        private val presenter: FortuneDetailPresenter
    ) {
        operator fun invoke(
            view: FortuneDetailContract.Intent.OnClickOverlayVideoAdView
        ): Flow<FortuneDetailContract.Action> =
            flow {
                // ENDED状態(playbackState 4)では動画を最初から再生させるため、currentPositionをnullにする
                val currentPosition = (
                    if (view.playbackState == 4) {
                        null
                    } else {
                        view.currentPosition
                    }
                    ) ?: 0L

                // A tap on a paused, unfinished overlay only starts playback in place with the
                // Click start pattern. Full screen opens only when the video is playing or has
                // ended.
                if (view.playbackState != 4 && view.playWhenReady == false) {
                    emit(FortuneDetailContract.Action.State.SetStartPattern(pattern = StartVideoAd.StartPattern.Click))
                    emit(FortuneDetailContract.Action.View.PlayOverlayVideoAd)
                    return@flow
                }
                // overlayAdStubがnullの場合は何もせず終了する
                val stub = state().overlayAdStub?.adStub ?: return@flow
                val ad = (stub.ad as? Ad.BranodexBannerAd) ?: return@flow
                val bidId = ad.ad?.bidId ?: return@flow
                // The full-screen navigation carries only stub.id, so the stub must be registered
                // under that id before the navigation is emitted.
                presenter.navigator.branodexVideoAdStubs[stub.id] = stub

                // 等待機
                presenter.navigator.awaitNavigateToFullScreen(bidId)

                // onStopped feeds the full-screen player's final state back as an intent, which
                // FullScreenResultHandler handles.
                emit(
                    NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                        stubId = stub.id,
                        videoPosition = AdPosition.FortuneDetailOverlayVideo,
                        currentPosition = currentPosition,
                        playlistLocation = presenter.location,
                        onStopped = { overlayPlayWhenReady, overlayPlaybackState, overlayCurrentPosition ->
                            presenter.sendIntent(
                                FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult(
                                    playWhenReady = overlayPlayWhenReady,
                                    playbackState = overlayPlaybackState,
                                    currentPosition = overlayCurrentPosition
                                )
                            )
                        }
                    )
                )
            }
    }

}
