package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the long-click-tab intents; every other value is dropped.
 */
internal class IncreaseActionFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ArticleTabsContract.Intent.LongClickTab) {
            collector.emit(value)
        }
    }
}
