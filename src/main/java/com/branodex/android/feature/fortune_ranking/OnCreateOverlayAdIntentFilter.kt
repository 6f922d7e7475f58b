/*
 * Each collect wraps the caller's collector in OnCreateOverlayAdIntentFilterCollector, so only
 * OnCreateOverlayAd intents from upstream reach it, typed Any?.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateOverlayAdIntentFilter constructor(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(OnCreateOverlayAdIntentFilterCollector(collector))
    }
}
