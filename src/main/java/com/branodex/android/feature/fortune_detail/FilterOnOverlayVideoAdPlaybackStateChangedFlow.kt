/*
 * Narrows an upstream flow to its OnOverlayVideoAdPlaybackStateChanged intents by wrapping each
 * downstream collector in FilterOnOverlayVideoAdPlaybackStateChangedCollector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdPlaybackStateChangedFlow<T : Any>(
    private val upstream: Flow<T>
) : Flow<FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged>) {
        // Each collect call starts a fresh collection of upstream, and the filter adds no
        // buffering, so matching values keep their upstream order.
        upstream.collect(
            FilterOnOverlayVideoAdPlaybackStateChangedCollector(
                collector
            )
        )
    }
}
