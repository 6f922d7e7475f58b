/*
 * Narrows an untyped flow to its OnShareWithTwitter intents by collecting it through
 * IncreaseActionTwitterCollector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionTwitterFlow(private val flow: Flow<*>) : Flow<ArticleNativeAdContract.Intent.OnShareWithTwitter> {

    override suspend fun collect(collector: FlowCollector<ArticleNativeAdContract.Intent.OnShareWithTwitter>) {
        // Each matching intent is forwarded during the source's emit, in source order and without
        // buffering.
        flow.collect(IncreaseActionTwitterCollector<Any?>(collector))
    }
}
