/*
 * Narrows an untyped flow to ClickLocationPermissionDialogPositive intents: each collect call
 * collects the source through a new filter collector, so only that intent type reaches the caller.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickLocationPermissionDialogPositiveFilterFlow(private val flow: Flow<Any?>) : Flow<MorningContract.Intent.ClickLocationPermissionDialogPositive> {
  override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickLocationPermissionDialogPositive>) {
    flow.collect(ClickLocationPermissionDialogPositiveFilterCollector(collector))
  }
}
