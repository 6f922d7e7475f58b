/*
 * Each call to collect runs the source flow through ClickHoroscopeCollector, so the caller
 * receives only ClickHoroscope intents and the source is collected again for each caller.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickHoroscopeFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ClickHoroscopeCollector(collector))
    }
}
