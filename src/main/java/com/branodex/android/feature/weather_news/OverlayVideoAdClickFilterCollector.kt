/*
 * Forwards OnClickOverlayVideoAd intents downstream and silently drops all other values, null
 * included.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdClickFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WeatherNewsContract.Intent.OnClickOverlayVideoAd) {
            // Emission suspends here until downstream finishes, and upstream waits with it.
            collector.emit(value)
        }
    }
}
