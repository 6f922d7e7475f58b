/*
 * Reads the current state once and emits one impression event for its overlay ad stub; with no
 * stub in state it returns without emitting.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

/**
 * オーバーレイ広告のインプレッションアクションを返す FlowCollector
 */
internal class OverlayAdImpressionCollector(
    private val getState: () -> WeatherNewsContract.State,
) {

    /**
     * OverlayAdStub がある場合にインプレッションのアクションを emit する
     */
    suspend operator fun invoke(collector: FlowCollector<WeatherNewsContract.Action>) {
        val overlayAdStub = getState().overlayAdStub ?: return
        val action = WeatherNewsContract.Action.Event.ImpressOverlayAd(
            overlayAdStub = overlayAdStub,
        )
        collector.emit(action)
    }
}
