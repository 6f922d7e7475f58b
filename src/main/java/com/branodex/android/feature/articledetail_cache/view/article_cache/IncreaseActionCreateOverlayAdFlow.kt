/*
 * Wraps an intent flow so that collectors receive only overlay-ad creation intents and no other
 * intent types.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCreateOverlayAdFlow(
    private val source: Flow<ArticleCacheContract.Intent>
) : Flow<ArticleCacheContract.Intent> {
    override suspend fun collect(collector: FlowCollector<ArticleCacheContract.Intent>) {
        // Filtering happens per collection, so each collector gets its own wrapper over a fresh
        // run of the source.
        source.collect(IncreaseActionCreateOverlayAdCollector<Any>(collector))
    }
}
