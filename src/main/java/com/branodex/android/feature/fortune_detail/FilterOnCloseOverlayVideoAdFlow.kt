/*
 * Narrows an upstream flow to its OnCloseOverlayVideoAd intents by wrapping each downstream
 * collector in FilterOnCloseOverlayVideoAdCollector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnCloseOverlayVideoAdFlow<T : Any>(
    private val upstream: Flow<T>
) : Flow<FortuneDetailContract.Intent.OnCloseOverlayVideoAd> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.OnCloseOverlayVideoAd>) {
        // Each collect call starts a fresh collection of upstream, and matching values keep their
        // upstream order.
        upstream.collect(
            FilterOnCloseOverlayVideoAdCollector(
                collector
            )
        )
    }
}
