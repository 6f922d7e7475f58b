/*
 * Narrows an Any? flow to ClickRegion intents; each collect re-collects the upstream through a
 * type-checking collector.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickRegionFilter(private val flow: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    flow.collect(
        ClickRegionFilterCollector<Any?>(
        collector
        )
    )
  }
}
