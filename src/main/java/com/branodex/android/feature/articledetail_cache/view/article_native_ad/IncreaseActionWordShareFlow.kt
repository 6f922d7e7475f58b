/*
 * Narrows an untyped flow to its OnWordShare intents by collecting it through
 * IncreaseActionWordShareCollector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionWordShareFlow(private val flow: Flow<*>) : Flow<ArticleNativeAdContract.Intent.OnWordShare> {

    override suspend fun collect(collector: FlowCollector<ArticleNativeAdContract.Intent.OnWordShare>) {
        // Each collect call collects the source again, and matching intents reach the collector in
        // source order.
        flow.collect(IncreaseActionWordShareCollector<Any?>(collector))
    }
}
