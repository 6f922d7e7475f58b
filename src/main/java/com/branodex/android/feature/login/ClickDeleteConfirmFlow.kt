/*
 * Passes on only the click-delete-confirm intents from upstream, wrapping each new collection in a
 * fresh filtering collector, so no state is shared.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickDeleteConfirmFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        upstream.collect(ClickDeleteConfirmFlowCollector<Any>(collector))
}
