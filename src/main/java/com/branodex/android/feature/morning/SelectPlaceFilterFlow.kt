/*
 * Narrows an untyped flow to SelectPlace intents; each collect collects the source again through a
 * new SelectPlaceFilterCollector.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectPlaceFilterFlow(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.SelectPlace> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.SelectPlace>) {
    flow.collect(SelectPlaceFilterCollector(collector))
  }
}
