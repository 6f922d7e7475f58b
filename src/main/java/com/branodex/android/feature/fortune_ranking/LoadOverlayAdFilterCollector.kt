/*
 * Passes on only LoadOverlayAd intents from an untyped stream and drops every other value, null
 * included, without suspending.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class LoadOverlayAdFilterCollector(
    private val collector: FlowCollector<FortuneRankingContract.Intent.LoadOverlayAd>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.LoadOverlayAd) {
            // This call suspends until the wrapped collector has handled the intent.
            collector.emit(value)
        }
    }
}
