package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the states that hold at least one tab item.
 */
class ArticleTabsFilteredCollector(private val collector: FlowCollector<ArticleTabsContract.State>) : FlowCollector<ArticleTabsContract.State> {
    override suspend fun emit(value: ArticleTabsContract.State) {
        if (value.tabItems.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
