/*
 * Exposes only the OnCloseOverlayAd intents of an untyped source flow. Each collection runs the
 * source through a fresh CloseOverlayAdFilterCollector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseOverlayAdFilterFlow(private val source: Flow<Any>) : Flow<ArticleVideoContract.Intent.OnCloseOverlayAd> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ArticleVideoContract.Intent.OnCloseOverlayAd>) {
        // Suspends until the source finishes. Exceptions thrown downstream surface inside the
        // source's emit.
        source.collect(CloseOverlayAdFilterCollector(collector))
    }
}
