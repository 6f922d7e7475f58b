/*
 * Filters a source flow down to OnCloseOverlayAd intents by sending each collection through the
 * matching filtering collector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCloseOverlayAdFlow @JvmOverloads constructor(private val source: Flow<Any>) : Flow<Any> {
  override suspend fun collect(collector: FlowCollector<Any>) {
    source.collect(FilterCloseOverlayAdCollector(collector))
  }
}
