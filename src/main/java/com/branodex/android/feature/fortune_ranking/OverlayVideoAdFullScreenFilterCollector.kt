/*
 * Passes on only OnOverlayVideoAdFullScreenResult intents, and any other value, or null, returns
 * at once without reaching the downstream collector.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdFullScreenFilterCollector(
    private val collector: FlowCollector<FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult) {
            // Suspends until the downstream collector has handled the intent, so its backpressure
            // reaches upstream.
            collector.emit(value)
        }
    }
}
