/*
 * Filters an untyped flow down to ClickSetWeather intents by collecting the source through a fresh
 * ClickSetWeatherFilterCollector on each collect.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickSetWeatherFilterFlow(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.ClickSetWeather> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickSetWeather>) {
    flow.collect(ClickSetWeatherFilterCollector(collector))
  }
}
