/*
 * Filters a stream of mixed values and passes only OnShareWithTwitter intents downstream.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionTwitterCollector<T>(private val collector: FlowCollector<ArticleNativeAdContract.Intent.OnShareWithTwitter>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Non-matching values, including null, are skipped without emitting anything.
        if (value is ArticleNativeAdContract.Intent.OnShareWithTwitter) {
            collector.emit(value)
        }
    }
}
