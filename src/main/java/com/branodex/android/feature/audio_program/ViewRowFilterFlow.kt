/*
 * Wraps an untyped flow so each collection receives only ViewRow intents, as filtered by
 * ViewRowFilterCollector.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewRowFilterFlow(private val flow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ViewRowFilterCollector(collector))
    }
}
