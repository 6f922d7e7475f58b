package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold like its upstream: every collector triggers its own upstream collection.
 */
class IncreaseActionFilterIsInstance5(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.ClickSetWeather> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickSetWeather>) {
    flow.collect(IncreaseActionFilterIsInstance5Collector(collector))
  }
}
