/*
 * Passes OnClickOverlayAd intents through to the wrapped collector; any other value, or null,
 * fails the as? cast and is ignored.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

public class OnClickOverlayAdCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val target = value as? ArticleVideoContract.Intent.OnClickOverlayAd
        if (target != null) {
            collector.emit(target)
        }
    }
}
