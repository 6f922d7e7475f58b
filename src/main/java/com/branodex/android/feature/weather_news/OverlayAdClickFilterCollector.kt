/*
 * Forwards only OnClickOverlayAd intents downstream and silently drops every other value, null
 * included.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdClickFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WeatherNewsContract.Intent.OnClickOverlayAd) {
            // Emission suspends here until downstream has handled the value, so upstream waits
            // with it.
            collector.emit(value)
        }
    }
}
