/*
 * Narrows an intent flow to AI-comment clicks by routing the source's collection through the
 * matching filtering collector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionAiCommentFlow(
    private val source: Flow<ArticleCacheContract.Intent>
) : Flow<ArticleCacheContract.Intent> {
    override suspend fun collect(collector: FlowCollector<ArticleCacheContract.Intent>) {
        // Each collect call runs the source again with a new filter wrapped around the caller's
        // collector.
        source.collect(IncreaseActionAiCommentCollector<Any>(collector))
    }
}
