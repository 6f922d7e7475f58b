/*
 * Narrows an upstream flow to its OnOverlayVideoAdFullScreenResult intents by wrapping each
 * downstream collector in FilterOnOverlayVideoAdFullScreenResultCollector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdFullScreenResultFlow<T : Any>(
    private val upstream: Flow<T>
) : Flow<FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult>) {
        // Each collect call starts a fresh collection of upstream, and the filter adds no
        // buffering, so matching values keep their upstream order.
        upstream.collect(
            FilterOnOverlayVideoAdFullScreenResultCollector(
                collector
            )
        )
    }
}
