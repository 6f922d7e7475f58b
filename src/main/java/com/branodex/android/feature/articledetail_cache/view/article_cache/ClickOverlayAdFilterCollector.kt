package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class ClickOverlayAdFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ArticleCacheContract.Intent.OnClickOverlayAd) {
            collector.emit(value)
        }
    }
}
