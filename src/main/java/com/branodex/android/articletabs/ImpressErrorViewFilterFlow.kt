/*
 * Wraps an upstream flow and, on each collection, forwards only ImpressErrorView intents
 * downstream, dropping every other value.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * アクションが [ArticleTabsContract.Intent.ImpressErrorView] 型でないときは無視
 */
internal class ImpressErrorViewFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Null and non-matching values fail this check and are discarded.
                if (value is ArticleTabsContract.Intent.ImpressErrorView) {
                    collector.emit(value)
                }
            }
        })
    }
}
