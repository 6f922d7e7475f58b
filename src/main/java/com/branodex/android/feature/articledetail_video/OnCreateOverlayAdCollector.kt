/*
 * Lets only OnCreateOverlayAd intents reach the wrapped collector, ignoring null and values of any
 * other type.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

public class OnCreateOverlayAdCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val target = value as? ArticleVideoContract.Intent.OnCreateOverlayAd
        if (target != null) {
            collector.emit(target)
        }
    }
}
