/*
 * Forwards to the wrapped collector only values that are ClickLocationPermissionDialogPositive
 * intents; any other value, null included, is dropped without error.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class ClickLocationPermissionDialogPositiveFilterCollector(
  private val collector: FlowCollector<MorningContract.Intent.ClickLocationPermissionDialogPositive>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is MorningContract.Intent.ClickLocationPermissionDialogPositive) {
      collector.emit(value)
    }
  }
}
