/*
 * Turns an overlay-ad creation intent into a cold flow that runs the impression collector.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * オーバーレイ広告のインプレッションに関するフロー
 */
internal class OverlayAdImpressionFlow(
    private val getState: () -> WeatherNewsContract.State,
) {

    /**
     * The intent's fields are unused; state is read only when the flow is collected.
     */
    operator fun invoke(intent: WeatherNewsContract.Intent.OnCreateOverlayAd): Flow<WeatherNewsContract.Action> = flow {
        OverlayAdImpressionCollector(
            getState = getState,
        ).invoke(this)
    }
}
