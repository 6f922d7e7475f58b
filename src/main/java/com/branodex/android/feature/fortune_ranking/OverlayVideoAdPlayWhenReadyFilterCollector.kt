/*
 * Forwards OnOverlayVideoAdPlayWhenReadyChanged intents unchanged and drops every other value,
 * null included.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdPlayWhenReadyFilterCollector(
    private val collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The same instance is emitted, with no copy or transformation.
        if (value is FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged) {
            collector.emit(value)
        }
    }
}
