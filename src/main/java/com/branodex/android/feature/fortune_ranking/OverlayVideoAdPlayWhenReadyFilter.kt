/*
 * Narrows an untyped flow to OnOverlayVideoAdPlayWhenReadyChanged intents and leaves the type
 * check to its paired collector.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdPlayWhenReadyFilter(
    private val upstream: Flow<*>
) : Flow<FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged> {
    override suspend fun collect(
        collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>
    ) {
        // An upstream with no matching values completes without emitting anything downstream.
        upstream.collect(
            OverlayVideoAdPlayWhenReadyFilterCollector(collector)
        )
    }
}
