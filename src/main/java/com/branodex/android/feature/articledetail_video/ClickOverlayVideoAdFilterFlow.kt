/*
 * Narrows an untyped flow to OnClickOverlayVideoAd intents. It does this by handing the source a
 * ClickOverlayVideoAdFilterCollector wrapped around the downstream collector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] adapter for [filterIsInstance].
 */
class ClickOverlayVideoAdFilterFlow(private val source: Flow<Any>) : Flow<ArticleVideoContract.Intent.OnClickOverlayVideoAd> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ArticleVideoContract.Intent.OnClickOverlayVideoAd>) {
        // Each collect call starts its own collection of the source. It suspends until the source
        // completes, and the source's exceptions propagate to the caller.
        source.collect(ClickOverlayVideoAdFilterCollector(collector))
    }
}
