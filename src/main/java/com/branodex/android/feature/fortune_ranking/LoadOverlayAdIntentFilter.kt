/*
 * Each collect runs upstream through a new LoadOverlayAdIntentFilterCollector wrapping the
 * caller's collector, so upstream values never reach the caller directly.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadOverlayAdIntentFilter constructor(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoadOverlayAdIntentFilterCollector(collector))
    }
}
