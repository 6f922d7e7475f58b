/*
 * Turns an intent flow into one that yields only resume intents by filtering the source during
 * collection.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionResumeFlow(
    private val source: Flow<ArticleCacheContract.Intent>
) : Flow<ArticleCacheContract.Intent> {
    override suspend fun collect(collector: FlowCollector<ArticleCacheContract.Intent>) {
        // Every call re-collects the source with a fresh filter, so separate collectors never
        // share one wrapper.
        source.collect(IncreaseActionResumeCollector<Any>(collector))
    }
}
