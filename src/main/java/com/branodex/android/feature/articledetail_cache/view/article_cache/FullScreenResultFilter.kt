/*
 * Narrows an untyped intent flow to OnOverlayVideoAdFullScreenResult values, and starts a fresh
 * collection of the source on every collect.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FullScreenResultFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The downstream emit suspends the source until it returns, so slow handling also
                // pauses the upstream producer.
                if (value is ArticleCacheContract.Intent.OnOverlayVideoAdFullScreenResult) {
                    collector.emit(value)
                }
            }
        })
    }
}
