/*
 * Each collect subscribes to the source flow through ClickRegisterProfileFilterCollector, so only
 * ClickRegisterProfile intents reach the caller and the other values are dropped.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickRegisterProfileFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ClickRegisterProfileFilterCollector(collector))
    }
}
