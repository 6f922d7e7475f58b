package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source; only OnOverlayVideoAdPlayWhenReadyChanged intents reach the
 * collector.
 */
internal class OverlayVideoAdPlayWhenReadyFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            OverlayVideoAdPlayWhenReadyFilterCollector(collector),
        )
    }
}
