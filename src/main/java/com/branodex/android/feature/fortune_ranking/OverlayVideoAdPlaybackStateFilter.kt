/*
 * Narrows an untyped flow to OnOverlayVideoAdPlaybackStateChanged intents through its paired
 * filter collector and keeps upstream order.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdPlaybackStateFilter(
    private val upstream: Flow<*>
) : Flow<FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged> {
    override suspend fun collect(
        collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged>
    ) {
        // Exceptions from upstream or downstream propagate out of collect, since nothing here
        // catches them.
        upstream.collect(
            OverlayVideoAdPlaybackStateFilterCollector(collector)
        )
    }
}
