/*
 * Narrows an untyped flow to its OnShareWithFacebook intents by collecting it through
 * IncreaseActionFacebookCollector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionFacebookFlow(private val flow: Flow<*>) : Flow<ArticleNativeAdContract.Intent.OnShareWithFacebook> {

    override suspend fun collect(collector: FlowCollector<ArticleNativeAdContract.Intent.OnShareWithFacebook>) {
        // Filtering happens inside the source's own collection, so matching intents arrive in
        // source order with no buffering.
        flow.collect(IncreaseActionFacebookCollector<Any?>(collector))
    }
}
