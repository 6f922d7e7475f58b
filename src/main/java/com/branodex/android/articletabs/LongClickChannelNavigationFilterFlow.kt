/*
 * Wraps an upstream flow and, on each collection, forwards only LongClickChannelNavigation intents
 * downstream, dropping all other values.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * アクションが [ArticleTabsContract.Intent.LongClickChannelNavigation] 型でないときは無視
 */
internal class LongClickChannelNavigationFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Null and other intent types fail this check and are discarded.
                if (value is ArticleTabsContract.Intent.LongClickChannelNavigation) {
                    collector.emit(value)
                }
            }
        })
    }
}
