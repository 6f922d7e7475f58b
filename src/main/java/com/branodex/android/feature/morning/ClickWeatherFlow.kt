/*
 * Turns an Intent flow into a ClickWeather-only flow by routing the upstream through
 * ClickWeatherCollector.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ClickWeatherFlow(private val flow: Flow<Intent>) : Flow<Intent.ClickWeather> {
    override suspend fun collect(collector: FlowCollector<Intent.ClickWeather>) {
        // Every collect call collects the upstream again with its own filtering collector.
        flow.collect(ClickWeatherCollector(collector))
    }
}
