/*
 * Passes OnCloseOverlayAd intents through unchanged and discards any other value, null included.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdCloseFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null never passes this check, so only non-null values reach the Any-typed collector.
        if (value is WeatherNewsContract.Intent.OnCloseOverlayAd) {
            collector.emit(value)
        }
    }
}
