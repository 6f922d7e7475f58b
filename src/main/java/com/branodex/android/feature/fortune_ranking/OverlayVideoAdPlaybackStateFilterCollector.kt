/*
 * Forwards only OnOverlayVideoAdPlaybackStateChanged intents to the wrapped collector and ignores
 * other values.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdPlaybackStateFilterCollector(
    private val collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The smart-cast after the check lets value go to the typed collector without an explicit
        // cast.
        if (value is FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged) {
            collector.emit(value)
        }
    }
}
