/*
 * Forwards to the wrapped collector only values that are LongClickTab intents; any other value,
 * null included, is dropped.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseLongClickTabCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleTabsContract.Intent.LongClickTab) collector.emit(value)
    }
}
