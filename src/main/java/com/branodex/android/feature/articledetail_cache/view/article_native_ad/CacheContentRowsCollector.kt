/*
 * Forwards the cache content rows of each emitted state to the wrapped downstream collector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.FlowCollector

class CacheContentRowsCollector<T>(private val collector: FlowCollector<List<CacheContentRow>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any value that is not a State.
        collector.emit((value as ArticleNativeAdContract.State).cacheContentRows)
    }
}
