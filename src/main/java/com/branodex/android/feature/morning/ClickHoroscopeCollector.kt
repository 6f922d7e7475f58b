/*
 * Passes a value on to the wrapped collector only when it is a
 * MorningContract.Intent.ClickHoroscope, and drops any other value without emitting.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class ClickHoroscopeCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if(value is MorningContract.Intent.ClickHoroscope) collector.emit(value)
    }
}
