package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values that are intents of the article video screen.
 */
class ArticleVideoIntentCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ArticleVideoContract.Intent) {
            collector.emit(value)
        }
    }
}
