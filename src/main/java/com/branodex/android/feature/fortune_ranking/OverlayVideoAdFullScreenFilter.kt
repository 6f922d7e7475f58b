/*
 * Presents an untyped flow as a flow of OnOverlayVideoAdFullScreenResult intents, and upstream
 * completion or errors reach the caller of collect unchanged.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdFullScreenFilter(
    private val upstream: Flow<*>
) : Flow<FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult> {
    override suspend fun collect(
        collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult>
    ) {
        // Filtering happens inside the wrapper collector, so matching intents keep their upstream
        // order.
        upstream.collect(OverlayVideoAdFullScreenFilterCollector(collector))
    }
}
