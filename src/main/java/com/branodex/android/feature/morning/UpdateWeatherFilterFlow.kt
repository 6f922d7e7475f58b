/*
 * Narrows an Any? flow to UpdateWeather intents; each collect wraps the caller's collector in an
 * UpdateWeatherFilterCollector.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateWeatherFilterFlow(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.UpdateWeather> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.UpdateWeather>) {
    flow.collect(UpdateWeatherFilterCollector(collector))
  }
}
