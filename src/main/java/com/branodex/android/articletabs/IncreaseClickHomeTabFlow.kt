/*
 * Narrows an upstream flow to ClickHomeTab intents; each collect wraps the downstream collector in
 * a new IncreaseClickHomeTabCollector.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseClickHomeTabFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(IncreaseClickHomeTabCollector(collector))
}
