/*
 * Forwards to the wrapped collector only Sync intents; any other value, null included, is dropped.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseSyncCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleTabsContract.Intent.Sync) collector.emit(value)
    }
}
