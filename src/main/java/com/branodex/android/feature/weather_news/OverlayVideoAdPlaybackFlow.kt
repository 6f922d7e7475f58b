/*
 * Turns each playback-state change intent into a cold flow that may emit a finish event for the
 * overlay video ad.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * オーバーレイ広告の再生に関する処理
 */
internal class OverlayVideoAdPlaybackFlow(
    private val getState: () -> WeatherNewsContract.State,
    private val presenter: WeatherNewsPresenter,
) {

    operator fun invoke(intent: WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged): Flow<WeatherNewsContract.Action> = flow {
        // Built anew for each collection.
        OverlayVideoAdFinishCollector(getState, presenter, intent).invoke(this)
    }
}
