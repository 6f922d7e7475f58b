/*
 * Each call to collect subscribes to the source flow through SelectBirthdayFilterCollector, so
 * only SelectBirthday intents reach the caller and other values are dropped.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectBirthdayFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(SelectBirthdayFilterCollector(collector))
    }
}
