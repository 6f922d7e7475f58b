/*
 * Collects the upstream flow through a new InitializeFilterCollector, so downstream collectors see
 * only Initialize intents.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitializeFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(InitializeFilterCollector(collector))
    }
}
