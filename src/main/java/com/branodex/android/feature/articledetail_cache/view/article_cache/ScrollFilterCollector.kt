/*
 * Forwards only OnScroll intents to the wrapped collector, so passing it to a flow's collect drops
 * every other value.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class ScrollFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ArticleCacheContract.Intent.OnScroll) {
            collector.emit(value)
        }
    }
}
