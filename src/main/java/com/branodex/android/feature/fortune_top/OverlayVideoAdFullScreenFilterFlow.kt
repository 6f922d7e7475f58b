package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source; only OnOverlayVideoAdFullScreenResult intents reach the
 * collector.
 */
internal class OverlayVideoAdFullScreenFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            OverlayVideoAdFullScreenFilterCollector(collector),
        )
    }
}
