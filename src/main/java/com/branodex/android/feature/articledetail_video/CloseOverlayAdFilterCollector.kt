/*
 * Forwards only OnCloseOverlayAd intents from a stream of arbitrary values to the wrapped
 * collector. CloseOverlayAdFilterFlow installs it on its source.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that filters a single [Intent.OnCloseOverlayAd] from [Any].
 */
@InternalCoroutinesApi
class CloseOverlayAdFilterCollector(private val collector: FlowCollector<ArticleVideoContract.Intent.OnCloseOverlayAd>) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any other value is dropped without error. The smart cast lets the value reach the typed
        // collector without an explicit cast.
        if (value is ArticleVideoContract.Intent.OnCloseOverlayAd) {
            collector.emit(value)
        }
    }
}
