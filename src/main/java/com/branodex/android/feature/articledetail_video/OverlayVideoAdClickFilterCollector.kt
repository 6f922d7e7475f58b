/*
 * Forwards only OnClickOverlayVideoAd intents from an untyped stream to the wrapped collector.
 * This is the collector that OverlayVideoAdClickFilter installs on its source.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters a single [Intent.OnClickOverlayVideoAd] from [Any].
 */
@InternalCoroutinesApi
class OverlayVideoAdClickFilterCollector(private val collector: FlowCollector<ArticleVideoContract.Intent.OnClickOverlayVideoAd>) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Non-matching values produce no emission. Downstream exceptions from emit propagate back
        // up into the source flow.
        if (value is ArticleVideoContract.Intent.OnClickOverlayVideoAd) {
            collector.emit(value)
        }
    }
}
