/*
 * Forwards only OnCloseOverlayVideoAd intents from an untyped stream to the wrapped collector. It
 * is built by CloseOverlayVideoAdFilterFlow for each collection.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters a single [Intent.OnCloseOverlayVideoAd] from [Any].
 */
@InternalCoroutinesApi
class CloseOverlayVideoAdFilterCollector(private val collector: FlowCollector<ArticleVideoContract.Intent.OnCloseOverlayVideoAd>) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Values of any other type are skipped silently. A matching value arrives already
        // smart-cast to the collector's element type.
        if (value is ArticleVideoContract.Intent.OnCloseOverlayVideoAd) {
            collector.emit(value)
        }
    }
}
