/*
 * Emits a value downstream only if it is a MorningContract.Intent.ClickRegisterProfile, and
 * ignores every other value that reaches this collector.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class ClickRegisterProfileFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MorningContract.Intent.ClickRegisterProfile) collector.emit(value)
    }
}
