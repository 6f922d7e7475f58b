package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards matching values as-is, and each downstream emit suspends this collector until it
 * returns.
 */
class IncreaseActionFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only play-when-ready changes are passed on; everything else is dropped
        if (value is WeatherNewsContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged) {
            collector.emit(value)
        }
    }
}
