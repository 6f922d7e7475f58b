/*
 * Turns an Any? flow into a typed RequestLocationPermission flow; every collect call routes the
 * source's values through a new filter collector.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestLocationPermissionFilterFlow(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.RequestLocationPermission> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.RequestLocationPermission>) {
    flow.collect(RequestLocationPermissionFilterCollector(collector))
  }
}
