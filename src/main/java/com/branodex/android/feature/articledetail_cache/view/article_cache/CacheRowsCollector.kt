/*
 * Forwards the cacheContentRows list of each upstream State to a wrapped collector, one emission
 * per State.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.FlowCollector

class CacheRowsCollector<in T>(
    private val collector: FlowCollector<List<CacheContentRow>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a State; any other type throws ClassCastException here.
        collector.emit((value as State).cacheContentRows)
    }
}
