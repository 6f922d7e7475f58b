/*
 * Passes on only OnPageSelected intents to the wrapped collector and silently drops every other
 * value, null included.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

internal class IncreasePageSelectedCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleTabsContract.Intent.OnPageSelected) collector.emit(value)
    }
}
