package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold: each collect call re-collects source through a fresh OverlayAdCloseFilterCollector.
 */
internal class OverlayAdCloseFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            OverlayAdCloseFilterCollector(collector),
        )
    }
}
