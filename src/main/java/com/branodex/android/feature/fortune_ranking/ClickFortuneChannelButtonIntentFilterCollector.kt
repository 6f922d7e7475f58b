/*
 * Forwards a value downstream only when it is
 * FortuneRankingContract.Intent.ClickFortuneChannelButton; null and other values return at once
 * without emitting anything.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class ClickFortuneChannelButtonIntentFilterCollector constructor(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.ClickFortuneChannelButton) {
            downstream.emit(value)
        }
    }
}
