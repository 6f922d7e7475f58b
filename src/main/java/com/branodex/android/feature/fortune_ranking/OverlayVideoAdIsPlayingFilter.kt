/*
 * Turns an untyped flow into a flow of OnOverlayVideoAdIsPlayingChanged intents by collecting it
 * through the matching filter collector.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdIsPlayingFilter(
    private val upstream: Flow<*>
) : Flow<FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged> {
    override suspend fun collect(
        collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged>
    ) {
        // Runs in the caller's coroutine and adds no buffering or dispatcher change between
        // upstream and downstream.
        upstream.collect(
            OverlayVideoAdIsPlayingFilterCollector(collector)
        )
    }
}
