/*
 * Each collect runs the source flow through InitializeFilterCollector, so the caller sees only
 * Initialize intents and the source is collected once per caller.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitializeFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(InitializeFilterCollector(collector))
    }
}
