/*
 * Lets only OnScroll intents through to the downstream collector, so other intents in the same
 * stream never reach it.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

class ScrollCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleVideoContract.Intent.OnScroll) {
            downstream.emit(value)
        }
    }
}
