/*
 * Lets only resume intents through to the wrapped collector and drops every other intent silently.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionResumeCollector<T>(
    private val downstream: FlowCollector<ArticleCacheContract.Intent>
) : FlowCollector<ArticleCacheContract.Intent> {
    override suspend fun emit(value: ArticleCacheContract.Intent) {
        // Matching intents are awaited on downstream, while other intents complete without
        // emitting anything.
        if (value is ArticleCacheContract.Intent.OnResume) {
            downstream.emit(value)
        }
    }
}
