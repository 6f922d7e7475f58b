/*
 * Turns a click on the overlay video ad into a flow of actions. A paused, unfinished ad yields a
 * click start pattern and a play request. In every other case the ad's stub is stored in the ads
 * use case, and the flow suspends until full-screen navigation is allowed for its bid id. Only
 * then is navigation emitted.
 */
package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import com.branodex.android.util.flow.NavigationActionFlow
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickOverlayVideoAdFlowBuilder(
    private val state: () -> WeatherNewsContract.State,
    private val presenter: WeatherNewsPresenter,
) {
    operator fun invoke(
        view: WeatherNewsContract.Intent.OnClickOverlayVideoAdView
    ): Flow<Any> =
        flow {
            val playbackState = view.playbackState
            val isEnded = playbackState == Player.STATE_ENDED
            // Paused means exactly false, so a null playWhenReady falls through to full screen;
            // READY with false plays inline.
            val isPlayOverlayAd = !isEnded && view.playWhenReady == false
            if (isPlayOverlayAd) {
                emit(
                    WeatherNewsContract.Action.State.SetStartPattern(
                        StartVideoAd.StartPattern.Click
                    )
                )
                emit(WeatherNewsContract.Action.View.PlayOverlayVideoAd)
            } else {
                // The elvis belongs to the else branch: ENDED restarts at 0, and a null position
                // also becomes 0.
                val startPosition = if (isEnded) 0L else view.currentPosition ?: 0L
                // Without a stub, a BranodexBannerAd or its bidId, the flow completes with nothing
                // emitted.
                val adStub = state().overlayAdStub?.adStub ?: return@flow
                val streamRequestId =
                    (adStub.ad as? Ad.BranodexBannerAd)
                        ?.ad?.bidId
                        ?: return@flow
                // Navigation carries only adStub.id, so the stub is placed under that id before
                // the action is emitted.
                with(presenter.branodexAdsUseCase) {
                    // アドレスポンスを上書き
                    branodexVideoAdStubs[adStub.id] = adStub
                    // フルスクリーンへ遷移できるようになるまで待つ
                    awaitNavigateToFullScreen(streamRequestId)
                }
                // The close callback returns control to the presenter.
                emit(
                    NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                        adStub.id,
                        AdPosition.WeatherOverlayVideo,
                        startPosition,
                        presenter.location,
                        presenter::onCloseBranodexVideoAdFullScreen,
                    )
                )
            }
        }
}
