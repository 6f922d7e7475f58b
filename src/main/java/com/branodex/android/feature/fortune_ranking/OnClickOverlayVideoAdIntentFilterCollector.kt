/*
 * Forwards a value downstream only when it is FortuneRankingContract.Intent.OnClickOverlayVideoAd;
 * null and other values return at once without emitting anything.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class OnClickOverlayVideoAdIntentFilterCollector constructor(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.OnClickOverlayVideoAd) {
            downstream.emit(value)
        }
    }
}
