/*
 * Lets only OnCloseOverlayVideoAd intents reach the wrapped collector and discards other values,
 * including null.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdCloseFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The smart cast makes the matched value non-null for the Any collector.
        if (value is WeatherNewsContract.Intent.OnCloseOverlayVideoAd) {
            collector.emit(value)
        }
    }
}
