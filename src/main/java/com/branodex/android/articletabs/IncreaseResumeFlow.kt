/*
 * Filters the upstream flow to OnResume intents; each collect wraps the downstream collector in a
 * new IncreaseResumeCollector.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseResumeFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(IncreaseResumeCollector(collector))
}
