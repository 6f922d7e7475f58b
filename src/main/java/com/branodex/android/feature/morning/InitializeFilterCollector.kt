/*
 * Forwards only MorningContract.Intent.Initialize values to the wrapped collector, and drops any
 * other value without emitting or suspending.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class InitializeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MorningContract.Intent.Initialize) collector.emit(value)
    }
}
