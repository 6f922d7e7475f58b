/*
 * Passes only RequestLocationPermission intents to the wrapped collector; every other value,
 * including null, is silently discarded.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class RequestLocationPermissionFilterCollector(
  private val collector: FlowCollector<MorningContract.Intent.RequestLocationPermission>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is MorningContract.Intent.RequestLocationPermission) {
      collector.emit(value)
    }
  }
}
