/*
 * Filters the upstream flow to OnPageSelected intents; every collect wraps the downstream
 * collector in a new IncreasePageSelectedCollector.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreasePageSelectedFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(IncreasePageSelectedCollector(collector))
}
