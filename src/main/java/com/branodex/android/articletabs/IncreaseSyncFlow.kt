/*
 * Filters the upstream flow to Sync intents by wrapping each downstream collector in
 * IncreaseSyncCollector.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseSyncFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(IncreaseSyncCollector(collector))
}
