/*
 * Forwards only OnOverlayVideoAdIsPlayingChanged intents downstream, and unmatched values and null
 * are dropped.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdIsPlayingFilterCollector(
    private val collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Subclasses of the intent type also pass this check.
        if (value is FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged) {
            collector.emit(value)
        }
    }
}
