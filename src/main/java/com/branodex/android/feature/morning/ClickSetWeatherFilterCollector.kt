/*
 * Lets through only ClickSetWeather intents, dropping other values and null before they reach the
 * wrapped collector.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class ClickSetWeatherFilterCollector(
  private val collector: FlowCollector<MorningContract.Intent.ClickSetWeather>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is MorningContract.Intent.ClickSetWeather) {
      collector.emit(value)
    }
  }
}
