/*
 * Passes on only ArticleCacheContract.Intent.OnSetFontZoom values, in upstream order, and drops
 * every other value, including null, without error.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class SetFontZoomFilterCollector<T>(val collector: FlowCollector<Any>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ArticleCacheContract.Intent.OnSetFontZoom) {
            collector.emit(value)
        }
    }
}
