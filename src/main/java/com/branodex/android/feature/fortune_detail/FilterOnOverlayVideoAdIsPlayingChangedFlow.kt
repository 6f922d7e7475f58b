/*
 * Narrows an upstream flow to its OnOverlayVideoAdIsPlayingChanged intents by wrapping each
 * downstream collector in FilterOnOverlayVideoAdIsPlayingChangedCollector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdIsPlayingChangedFlow<T : Any>(
    private val upstream: Flow<T>
) : Flow<FortuneDetailContract.Intent.OnOverlayVideoAdIsPlayingChanged> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdIsPlayingChanged>) {
        // Each collect call starts a fresh collection of upstream, and the filter adds no
        // buffering, so matching values keep their upstream order.
        upstream.collect(
            FilterOnOverlayVideoAdIsPlayingChangedCollector(
                collector
            )
        )
    }
}
