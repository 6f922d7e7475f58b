/*
 * Hands on only ClickWeather intents to the wrapped collector, and every other Intent is dropped.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ClickWeatherCollector(private val collector: FlowCollector<Intent.ClickWeather>) :
    FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.ClickWeather) {
            // Suspends until downstream handling finishes, so intents arrive one at a time and in
            // order.
            collector.emit(value)
        }
    }
}
