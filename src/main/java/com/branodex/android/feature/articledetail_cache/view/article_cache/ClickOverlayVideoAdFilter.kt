package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the OnClickOverlayVideoAd intents of the wrapped flow.
 */
class ClickOverlayVideoAdFilter(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect {
            // Every other value, including null, is dropped, and nothing is emitted for it.
            if (it is ArticleCacheContract.Intent.OnClickOverlayVideoAd) {
                collector.emit(it)
            }
        }
    }
}
