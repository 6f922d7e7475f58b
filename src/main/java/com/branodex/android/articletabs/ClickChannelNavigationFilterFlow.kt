/*
 * Wraps an upstream flow and, on each collection, forwards only ClickChannelNavigation intents to
 * the downstream collector, dropping all other values.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * アクションが [ArticleTabsContract.Intent.ClickChannelNavigation] 型でないときは無視
 */
internal class ClickChannelNavigationFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null value fails this type check, so it is dropped like any other non-matching
                // value.
                if (value is ArticleTabsContract.Intent.ClickChannelNavigation) {
                    collector.emit(value)
                }
            }
        })
    }
}
