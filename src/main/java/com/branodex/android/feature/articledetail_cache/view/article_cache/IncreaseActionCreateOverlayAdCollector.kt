/*
 * Forwards overlay-ad creation intents to the wrapped collector and discards every other intent it
 * receives.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCreateOverlayAdCollector<T>(
    private val downstream: FlowCollector<ArticleCacheContract.Intent>
) : FlowCollector<ArticleCacheContract.Intent> {
    override suspend fun emit(value: ArticleCacheContract.Intent) {
        // A suspending emit carries downstream's pacing back to the source, and mismatches return
        // immediately.
        if (value is ArticleCacheContract.Intent.OnCreateOverlayAd) {
            downstream.emit(value)
        }
    }
}
