/*
 * Forwards only FortuneRankingContract.Intent.Attach values downstream; null and all other values
 * are silently dropped, and the element type stays Any?.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

class AttachIntentFilterCollector constructor(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FortuneRankingContract.Intent.Attach) {
            downstream.emit(value)
        }
    }
}
