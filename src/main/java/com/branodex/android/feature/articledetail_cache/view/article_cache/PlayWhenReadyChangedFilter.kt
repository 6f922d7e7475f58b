/*
 * Narrows an untyped intent flow to OnOverlayVideoAdPlayWhenReadyChanged values, and collects the
 * source again on every collect.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayWhenReadyChangedFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Only this intent type passes, unchanged and in source order, and this flow
                // completes when the source completes.
                if (value is ArticleCacheContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged) {
                    collector.emit(value)
                }
            }
        })
    }
}
