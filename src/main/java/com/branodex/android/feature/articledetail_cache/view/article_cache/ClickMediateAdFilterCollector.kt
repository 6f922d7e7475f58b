/*
 * Passes on only ArticleCacheContract.Intent.OnClickMediateAd values, in upstream order, and drops
 * every other value, including null, without error.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class ClickMediateAdFilterCollector<T>(val collector: FlowCollector<Any>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ArticleCacheContract.Intent.OnClickMediateAd) {
            collector.emit(value)
        }
    }
}
