/*
 * Narrows an untyped upstream flow to Initialize intents by collecting it through a new
 * InitializeFilterCollector on each collection.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter out intent which is not [RainRadarContract.Intent.Initialize]
 */
@Suppress("UNCHECKED_CAST")
internal class InitializeFilterFlow(
    private val upstream: Flow<*>
) : Flow<RainRadarContract.Intent.Initialize> {

    override suspend fun collect(collector: FlowCollector<RainRadarContract.Intent.Initialize>) {
        // The cast lets the typed collector accept Any?; only values that passed the Initialize
        // check are emitted to it.
        upstream.collect(InitializeFilterCollector(collector as FlowCollector<Any?>))
    }
}
