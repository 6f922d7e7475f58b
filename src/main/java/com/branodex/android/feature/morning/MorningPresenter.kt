package com.branodex.android.feature.morning

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class MorningPresenter(
    morningNewsUseCase: MorningNewsUseCase,
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val morningLocation: String?,
    coroutineScope: CoroutineScope
) : Presenter<MorningContract.Intent, MorningContract.State, MorningContract.Action>(
    initialState = MorningContract.State(),
    coroutineScope = coroutineScope
) {
    val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> = state.map { it.overlayAdStub }

    init {
        merge(
            morningNewsUseCase.weatherNews.map { MorningContract.Intent.UpdateWeather(it) },
            morningNewsUseCase.horoscopeUpdates.map { MorningContract.Intent.UpdateHoroscope }
        )
            .onEach { sendIntent(it) }
            .launchIn(coroutineScope)
    }

    override suspend fun Flow<MorningContract.Intent>.mapToAction(
        getState: () -> MorningContract.State
    ): Flow<MorningContract.Action> = merge(
        filterIsInstance<MorningContract.Intent.OnCloseOverlayVideoAd>().closeOverlayAd(getState),
        filterIsInstance<MorningContract.Intent.OnClickOverlayVideoAdView>().clickOverlayAd(getState)
    )

    private fun Flow<MorningContract.Intent.OnClickOverlayVideoAdView>.clickOverlayAd(
        getState: () -> MorningContract.State
    ): Flow<MorningContract.Action> = this.flatMapConcat {
        flow {
            val playbackState = it.playbackState
            var position = 0L
            // playback state 4: playback has ended
            if (playbackState == null || playbackState != 4) {
                // A paused video that has not ended resumes inline instead of opening full screen;
                // null playWhenReady falls through to full screen.
                if (it.playWhenReady == false) {
                    emit(MorningContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click))
                    emit(MorningContract.Action.View.PlayOverlayVideoAd)
                    return@flow
                }
                // Only a video that has not ended carries its position; an ended one opens full
                // screen from 0.
                position = it.currentPosition ?: 0L
            }
            // Without a stub, or a BranodexBannerAd with a bidId, the click emits nothing.
            val stub = getState().overlayAdStub?.adStub ?: return@flow
            val bidId = (stub.ad as? Ad.BranodexBannerAd)?.ad?.bidId ?: return@flow
            // Registered under its id before navigating, since only stub.id is passed to the
            // full-screen destination.
            branodexAdsUseCase.branodexVideoAdStubs[stub.id] = stub
            branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
            // The full-screen result returns as an intent so it goes through the same pipeline as
            // user input.
            emit(
                NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                    stub.id,
                    AdPosition.MorningOverlayVideo,
                    position,
                    morningLocation
                ) { playWhenReady, resultPlaybackState, resultPosition ->
                    sendIntent(
                        MorningContract.Intent.OnOverlayVideoAdFullScreenResult(
                            playWhenReady,
                            resultPlaybackState,
                            resultPosition
                        )
                    )
                }
            )
        }
    }

    private fun Flow<MorningContract.Intent.OnCloseOverlayVideoAd>.closeOverlayAd(
        getState: () -> MorningContract.State
    ): Flow<MorningContract.Action> = this.flatMapConcat {
        flow {
            val stub = getState().overlayAdStub
            if (stub != null) {
                // 再生中ならここでストップ
                if (it.playWhenReady) {
                    (stub.adStub.ad as? Ad.BranodexBannerAd)?.let { ad ->
                        emit(
                            MorningContract.Action.Event.StopOverlayVideoAd(
                                adId = ad.ad.bidId,
                                ad = ad,
                                currentPosition = it.currentPosition,
                                duration = it.duration
                            )
                        )
                    }
                }
                // Emitted after any stop event, so stop is reported before close.
                emit(MorningContract.Action.Event.ClickCloseOverlayAd(stub))
            }
            // Always emitted, even with no stub, so closing clears the overlay.
            emit(MorningContract.Action.State.SetOverlayAdStub(null))
        }
    }
}
