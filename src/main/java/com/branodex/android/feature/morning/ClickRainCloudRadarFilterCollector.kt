/*
 * Forwards only ClickRainCloudRadar intents to the wrapped collector and ignores every other
 * value, null included.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class ClickRainCloudRadarFilterCollector(
  private val collector: FlowCollector<MorningContract.Intent.ClickRainCloudRadar>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Non-matching values return at once, so the upstream flow is never suspended for them.
    if (value is MorningContract.Intent.ClickRainCloudRadar) {
      collector.emit(value)
    }
  }
}
