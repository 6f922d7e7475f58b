/*
 * Passes only AI-comment click intents from an upstream flow on to a wrapped collector and drops
 * every other intent.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionAiCommentCollector<T>(
    private val downstream: FlowCollector<ArticleCacheContract.Intent>
) : FlowCollector<ArticleCacheContract.Intent> {
    override suspend fun emit(value: ArticleCacheContract.Intent) {
        // Any other intent returns without emitting. The suspend call waits on downstream, so
        // order is kept.
        if (value is ArticleCacheContract.Intent.OnClickAboutAiComment) {
            downstream.emit(value)
        }
    }
}
