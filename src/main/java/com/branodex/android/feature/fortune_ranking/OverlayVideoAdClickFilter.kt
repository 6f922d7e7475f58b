/*
 * Presents an untyped flow as a flow of OnClickOverlayVideoAdView intents by collecting it through
 * the matching filter collector.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdClickFilter(
    private val upstream: Flow<*>
) : Flow<FortuneRankingContract.Intent.OnClickOverlayVideoAdView> {
    override suspend fun collect(
        collector: FlowCollector<FortuneRankingContract.Intent.OnClickOverlayVideoAdView>
    ) {
        // Each collection wraps the downstream collector anew, so separate collectors share no
        // state.
        upstream.collect(OverlayVideoAdClickFilterCollector(collector))
    }
}
