/*
 * Filters a stream of mixed values and passes only OnWordShare intents downstream.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionWordShareCollector<T>(private val collector: FlowCollector<ArticleNativeAdContract.Intent.OnWordShare>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every other value, null included, is ignored and nothing is emitted for it.
        if (value is ArticleNativeAdContract.Intent.OnWordShare) {
            collector.emit(value)
        }
    }
}
