/*
 * Narrows an upstream flow to its OnOverlayVideoAdPlayWhenReadyChanged intents by wrapping each
 * downstream collector in FilterOnOverlayVideoAdPlayWhenReadyChangedCollector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdPlayWhenReadyChangedFlow<T : Any>(
    private val upstream: Flow<T>
) : Flow<FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>) {
        // Each collect call starts a fresh collection of upstream, and the filter adds no
        // buffering, so matching values keep their upstream order.
        upstream.collect(
            FilterOnOverlayVideoAdPlayWhenReadyChangedCollector(
                collector
            )
        )
    }
}
