/*
 * Forwards OnOverlayVideoAdFullScreenResult intents as the same objects and drops every other
 * value, including null.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdFullScreenResultFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is WeatherNewsContract.Intent.OnOverlayVideoAdFullScreenResult) {
            // Upstream pauses here until downstream has handled this result.
            collector.emit(value)
        }
    }
}
