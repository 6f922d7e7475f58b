/*
 * Restricts the source flow to ClickLocationPermissionDialogNegative intents by collecting it
 * through the matching filter collector, with a fresh collection of the source on every collect
 * call.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickLocationPermissionDialogNegativeFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ClickLocationPermissionDialogNegativeFilterCollector(collector))
    }
}
