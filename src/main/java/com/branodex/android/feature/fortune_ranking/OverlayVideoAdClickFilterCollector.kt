/*
 * Forwards only OnClickOverlayVideoAdView intents to the wrapped collector and silently drops
 * other values, nulls included.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdClickFilterCollector(
    private val collector: FlowCollector<FortuneRankingContract.Intent.OnClickOverlayVideoAdView>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The is-check also smart-casts value to the collector's narrower type.
        if (value is FortuneRankingContract.Intent.OnClickOverlayVideoAdView) {
            collector.emit(value)
        }
    }
}
