/*
 * Filters a stream of mixed values and passes only OnShareWithFacebook intents downstream.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionFacebookCollector<T>(private val collector: FlowCollector<ArticleNativeAdContract.Intent.OnShareWithFacebook>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other value, null included, is dropped without emitting anything.
        if (value is ArticleNativeAdContract.Intent.OnShareWithFacebook) {
            collector.emit(value)
        }
    }
}
