/*
 * Passes on only ArticleCacheContract.Intent.OnLinkClick values, in upstream order, and drops
 * every other value, including null, without error.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class LinkClickFilterCollector<T>(val collector: FlowCollector<Any>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ArticleCacheContract.Intent.OnLinkClick) {
            collector.emit(value)
        }
    }
}
