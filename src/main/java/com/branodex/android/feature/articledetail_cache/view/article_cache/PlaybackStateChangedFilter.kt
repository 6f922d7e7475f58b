/*
 * Narrows an untyped intent flow to OnOverlayVideoAdPlaybackStateChanged values, and collects the
 * source again on every collect.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackStateChangedFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // An empty source yields an empty flow, and other intents or null never reach the
                // collector.
                if (value is ArticleCacheContract.Intent.OnOverlayVideoAdPlaybackStateChanged) {
                    collector.emit(value)
                }
            }
        })
    }
}
