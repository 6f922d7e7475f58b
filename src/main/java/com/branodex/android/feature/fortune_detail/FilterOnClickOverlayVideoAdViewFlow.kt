/*
 * Narrows an upstream flow to its OnClickOverlayVideoAdView intents by wrapping each downstream
 * collector in FilterOnClickOverlayVideoAdViewCollector.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOnClickOverlayVideoAdViewFlow<T : Any>(
    private val upstream: Flow<T>
) : Flow<FortuneDetailContract.Intent.OnClickOverlayVideoAdView> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.OnClickOverlayVideoAdView>) {
        // Each collect call starts a fresh collection of upstream, and matching values keep their
        // upstream order.
        upstream.collect(
            FilterOnClickOverlayVideoAdViewCollector(
                collector
            )
        )
    }
}
