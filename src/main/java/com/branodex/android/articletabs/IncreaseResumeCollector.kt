/*
 * Forwards to the wrapped collector only OnResume intents; any other value, null included, is
 * dropped.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseResumeCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleTabsContract.Intent.OnResume) collector.emit(value)
    }
}
