/*
 * Narrows an untyped flow to Attach intents: each collect wraps the caller's collector in
 * AttachIntentFilterCollector before collecting upstream.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachIntentFilter constructor(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(AttachIntentFilterCollector(collector))
    }
}
