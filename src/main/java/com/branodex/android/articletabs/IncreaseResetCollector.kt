/*
 * Forwards to the wrapped collector only Reset intents; any other value, null included, is
 * dropped.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseResetCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleTabsContract.Intent.Reset) collector.emit(value)
    }
}
