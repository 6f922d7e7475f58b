/*
 * Exposes an Any? flow as a flow of ClickRainCloudRadar intents; each collect call wraps the
 * caller's collector in the matching filter.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickRainCloudRadarFilterFlow(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.ClickRainCloudRadar> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickRainCloudRadar>) {
    flow.collect(ClickRainCloudRadarFilterCollector(collector))
  }
}
