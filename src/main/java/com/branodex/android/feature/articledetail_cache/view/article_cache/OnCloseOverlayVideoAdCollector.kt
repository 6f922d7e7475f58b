/*
 * Forwards only OnCloseOverlayVideoAd intents to the wrapped collector and discards every other
 * emitted value.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class OnCloseOverlayVideoAdCollector(private val delegate: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Values that don't match stop here without any error.
        if (value is ArticleCacheContract.Intent.OnCloseOverlayVideoAd) {
            delegate.emit(value)
        }
    }
}
