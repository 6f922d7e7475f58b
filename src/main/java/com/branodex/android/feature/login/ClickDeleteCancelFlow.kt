/*
 * Passes on only the click-delete-cancel intents from upstream, wrapping each new collection in a
 * fresh filtering collector.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickDeleteCancelFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        upstream.collect(ClickDeleteCancelFlowCollector<Any>(collector))
}
