/*
 * Emits a value downstream only when it is a MorningContract.Intent.SelectBirthday, and silently
 * drops every other value that arrives here.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class SelectBirthdayFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MorningContract.Intent.SelectBirthday) collector.emit(value)
    }
}
