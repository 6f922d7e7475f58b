/*
 * Each collect runs the source flow through UpdateHoroscopeFilterCollector, so the caller receives
 * only UpdateHoroscope intents and the source is collected again for each caller.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateHoroscopeFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(UpdateHoroscopeFilterCollector(collector))
    }
}
