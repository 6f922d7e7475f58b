/*
 * Turns a full-screen video result into actions: it emits a resume action for the overlay video,
 * then, if the current overlay ad is a Branodex banner with a bid id, waits on the ads use case to
 * record the full-screen finish.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.branodex.ads.sdk.android.Ad
import com.google.android.exoplayer2.Player

class FullScreenResultFlow(private val state: () -> WeatherNewsContract.State, private val presenter: WeatherNewsPresenter) {
    operator fun invoke(result: WeatherNewsContract.Intent.OnOverlayVideoAdFullScreenResult): Flow<WeatherNewsContract.Action> = flow {
        // A paused but ended video still resumes with playWhenReady true.
        val playWhenReady = result.playWhenReady || result.playbackState == Player.STATE_ENDED
        emit(
            WeatherNewsContract.Action.View.ResumeOverlayVideoAd(
                playWhenReady,
                result.currentPosition
            )
        )
        val ad = state().overlayAdStub?.adStub?.ad
        if (ad is Ad.BranodexBannerAd) {
            val bidId = ad.ad?.bidId ?: return@flow
            // The ended flag uses the same STATE_ENDED check as playWhenReady.
            presenter.branodexAdsUseCase.awaitFinishFromFullScreen(bidId, result.playbackState == Player.STATE_ENDED)
        }
    }
}
