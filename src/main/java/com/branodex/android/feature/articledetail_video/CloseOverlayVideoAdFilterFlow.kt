/*
 * Exposes only the OnCloseOverlayVideoAd intents of an untyped source flow. It does so by
 * collecting that source through CloseOverlayVideoAdFilterCollector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseOverlayVideoAdFilterFlow(private val source: Flow<Any>) : Flow<ArticleVideoContract.Intent.OnCloseOverlayVideoAd> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ArticleVideoContract.Intent.OnCloseOverlayVideoAd>) {
        // Each call re-collects the source, so a cold source restarts for every collector.
        source.collect(CloseOverlayVideoAdFilterCollector(collector))
    }
}
