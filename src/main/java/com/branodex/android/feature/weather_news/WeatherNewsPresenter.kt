package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.flow

/**
 * Arguments are play-when-ready, playback state and current position, in that order.
 */
internal typealias FullScreenCallback = (Boolean, Int, Long) -> Unit

class WeatherNewsPresenter {

    class OnClickOverlayAdHandler(
        private val getState: () -> State
    ) {
        /**
         * State is read when the flow is collected, not when handle is called; with no stub
         * nothing is emitted.
         */
        suspend fun handle(ad: Intent.OnClickOverlayAd) = flow {
            getState().overlayAdStub?.run {
                emit(Action.Event.ClickOverlayAd(this))
            }
        }
    }

    class OnClickOverlayVideoAdHandler(
        private val getState: () -> State
    ) {
        suspend fun handle(ad: Intent.OnClickOverlayVideoAd) = flow {
            getState().overlayAdStub?.run {
                emit(Action.Event.ClickOverlayVideoAd(this))
            }
        }
    }

    class OnCloseOverlayAdHandler(
        private val getState: () -> State
    ) {
        suspend fun handle(ad: Intent.OnCloseOverlayAd) = flow {
            getState().overlayAdStub?.run {
                emit(Action.Event.ClickCloseOverlayAd(this))
            }
            emit(Action.State.SetOverlayAdStub(null))
        }
    }

    class OnCloseOverlayVideoAdHandler(
        private val getState: () -> State
    ) {
        // A video still playing is reported as stopped before the close click is sent.
        suspend fun handle(ad: Intent.OnCloseOverlayVideoAd) = flow {
            getState().overlayAdStub?.run {
                if (ad.playWhenReady) {
                    adStub.ad.let {
                        // Only a BranodexBannerAd yields a stop event; other ad types go straight to
                        // the close event.
                        if (it is Ad.BranodexBannerAd) {
                            emit(
                                Action.Event.StopOverlayVideoAd(
                                    it.ad.bidId,
                                    it,
                                    ad.currentPosition,
                                    ad.duration
                                )
                            )
                        }
                    }
                }
                emit(Action.Event.ClickCloseOverlayAd(this))
            }
            // Cleared even when no stub was set, and only after the close event, so that event
            // still gets the stub read before clearing.
            emit(Action.State.SetOverlayAdStub(null))
        }
    }

    class FullScreenResultCallback(private val presenter: WeatherNewsPresenter) : FullScreenCallback {
        override fun invoke(playWhenReady: Boolean, playbackState: Int, currentPosition: Long) {
            presenter.sendIntent(
                Intent.OnOverlayVideoAdFullScreenResult(
                    playWhenReady,
                    playbackState,
                    currentPosition
                )
            )
        }
    }
}

typealias Intent = WeatherNewsContract.Intent
typealias Action = WeatherNewsContract.Action
typealias State = WeatherNewsContract.State
