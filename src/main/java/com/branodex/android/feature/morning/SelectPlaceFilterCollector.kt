/*
 * Forwards SelectPlace intents to the wrapped collector and drops any other value, null included.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class SelectPlaceFilterCollector(
  private val collector: FlowCollector<MorningContract.Intent.SelectPlace>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is MorningContract.Intent.SelectPlace) {
      collector.emit(value)
    }
  }
}
