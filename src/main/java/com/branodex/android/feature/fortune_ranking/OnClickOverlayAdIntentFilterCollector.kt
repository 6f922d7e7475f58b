/*
 * Forwards a value downstream only when it is FortuneRankingContract.Intent.OnClickOverlayAd; null
 * and every other value are dropped without any signal.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OnClickOverlayAdIntentFilterCollector constructor(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.OnClickOverlayAd) {
            downstream.emit(value)
        }
    }
}
