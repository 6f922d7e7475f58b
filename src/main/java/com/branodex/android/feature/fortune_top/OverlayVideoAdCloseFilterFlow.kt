package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source and forwards only OnCloseOverlayVideoAd intents downstream.
 */
internal class OverlayVideoAdCloseFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            OverlayVideoAdCloseFilterCollector(collector),
        )
    }
}
