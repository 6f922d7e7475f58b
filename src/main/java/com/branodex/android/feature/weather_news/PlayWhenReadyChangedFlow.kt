/*
 * Turns a play-when-ready change of the overlay video into actions. The ads use case decides
 * whether to start, stop or do nothing, from the bid id, playWhenReady, whether the player is
 * ready and the start pattern. The flow maps that answer to a start event, a stop sequence or no
 * actions.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.branodex.ads.sdk.android.Ad
import com.branodex.client.schema.log.StartVideoAd
import com.google.android.exoplayer2.Player

class PlayWhenReadyChangedFlow(
    private val state: () -> WeatherNewsContract.State,
    private val presenter: WeatherNewsPresenter
) {
    operator fun invoke(action: WeatherNewsContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged): Flow<WeatherNewsContract.Action> =
        flow {
            // Nothing is emitted unless the current ad is a Branodex banner and a start pattern is
            // set. State is read separately for each check.
            val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
            val startPattern = state().startPattern ?: return@flow
            // Suspends until the use case answers; the ready flag is true only when playbackState
            // equals STATE_READY, so buffering or ended passes false.
            val startStopTrigger =
                presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
                    ad.ad.bidId,
                    action.playWhenReady,
                    action.playbackState == Player.STATE_READY,
                    startPattern
                )

            when (startStopTrigger) {
                true -> emit(
                    WeatherNewsContract.Action.Event.StartOverlayVideoAd(
                        ad.ad.bidId,
                        ad
                    )
                )
                // A stop first sets the start pattern to AutoPlay, then emits the stop event with
                // the position and duration from the intent.
                false -> {
                    emit(
                        WeatherNewsContract.Action.State.SetStartPattern(
                            StartVideoAd.StartPattern.AutoPlay
                        )
                    )
                    emit(
                        WeatherNewsContract.Action.Event.StopOverlayVideoAd(
                            ad.ad.bidId,
                            ad,
                            action.currentPosition,
                            action.duration
                        )
                    )
                }
                // A null answer emits nothing.
                null -> {
                }
            }
        }
}
