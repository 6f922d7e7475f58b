/*
 * Forwards a value downstream only when it is FortuneRankingContract.Intent.OnCreateOverlayAd;
 * null and every other value are dropped without any signal.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OnCreateOverlayAdIntentFilterCollector constructor(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.OnCreateOverlayAd) {
            downstream.emit(value)
        }
    }
}
