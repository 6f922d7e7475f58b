/*
 * Passes on only MorningContract.Intent.UpdateHoroscope values to the wrapped collector, and drops
 * any other value without emitting it downstream.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class UpdateHoroscopeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MorningContract.Intent.UpdateHoroscope) collector.emit(value)
    }
}
