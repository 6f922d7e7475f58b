/*
 * Filters an upstream flow down to Destroy intents; each collect call re-collects the upstream
 * through a new DestroyFlowCollector.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DestroyFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(DestroyFlowCollector(collector))
    }
}
