/*
 * Turns each is-playing change intent into a cold flow that may emit tracking and start events for
 * the overlay video ad.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * オーバーレイ広告の再生に関する処理
 */
internal class OverlayVideoAdPlayingFlow(
    private val getState: () -> WeatherNewsContract.State,
    private val presenter: WeatherNewsPresenter,
) {

    operator fun invoke(intent: WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged): Flow<WeatherNewsContract.Action> = flow {
        // Built per collection, bound to this intent.
        OverlayVideoAdStartCollector(intent, getState, presenter).invoke(this)
    }
}
