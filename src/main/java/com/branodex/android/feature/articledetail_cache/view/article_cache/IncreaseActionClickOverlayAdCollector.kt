/*
 * Forwards overlay-ad click intents to the wrapped collector, and every other intent is ignored
 * without any error.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionClickOverlayAdCollector<T>(
    private val downstream: FlowCollector<ArticleCacheContract.Intent>
) : FlowCollector<ArticleCacheContract.Intent> {
    override suspend fun emit(value: ArticleCacheContract.Intent) {
        // Downstream sees matching intents in source order because this call suspends until it
        // returns.
        if (value is ArticleCacheContract.Intent.OnClickOverlayAd) {
            downstream.emit(value)
        }
    }
}
