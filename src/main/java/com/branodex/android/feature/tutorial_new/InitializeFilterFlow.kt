/*
 * Filters an upstream flow down to Initialize intents: each collect call wraps the caller's
 * collector in a new InitializeFilterCollector.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitializeFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(InitializeFilterCollector(collector))
    }
}
