/*
 * Narrows an untyped intent flow to OnClickOverlayVideoAdView values, and collects the source
 * again each time this flow is collected.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickOverlayVideoAdViewFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Other values, null included, are dropped, and matches pass through unchanged and
                // in their original order.
                if (value is ArticleCacheContract.Intent.OnClickOverlayVideoAdView) {
                    collector.emit(value)
                }
            }
        })
    }
}
