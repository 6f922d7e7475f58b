/*
 * Turns an intent flow into one that yields only pause intents by filtering the source during
 * collection.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionPauseFlow(
    private val source: Flow<ArticleCacheContract.Intent>
) : Flow<ArticleCacheContract.Intent> {
    override suspend fun collect(collector: FlowCollector<ArticleCacheContract.Intent>) {
        // Collection ends when the source ends, and exceptions from downstream propagate back
        // through the source.
        source.collect(IncreaseActionPauseCollector<Any>(collector))
    }
}
