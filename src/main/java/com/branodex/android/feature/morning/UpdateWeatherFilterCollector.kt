/*
 * Forwards only UpdateWeather intents to the wrapped collector; every other value, null included,
 * is discarded without error.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class UpdateWeatherFilterCollector(
  private val collector: FlowCollector<MorningContract.Intent.UpdateWeather>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is MorningContract.Intent.UpdateWeather) {
      collector.emit(value)
    }
  }
}
