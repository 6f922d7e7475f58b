/*
 * Forwards to the wrapped collector only values that are
 * MorningContract.Intent.ClickLocationPermissionDialogNegative, and discards all other values
 * without emitting anything.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class ClickLocationPermissionDialogNegativeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MorningContract.Intent.ClickLocationPermissionDialogNegative) collector.emit(value)
    }
}
