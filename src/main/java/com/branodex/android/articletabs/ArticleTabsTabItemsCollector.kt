package com.branodex.android.articletabs

import com.branodex.android.ui.TabItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the tab items of each received state.
 */
class ArticleTabsTabItemsCollector(private val collector: FlowCollector<List<TabItem>>) : FlowCollector<ArticleTabsContract.State> {

    override suspend fun emit(value: ArticleTabsContract.State) {
        // Every state is passed on, even when its tab items equal the previous state's.
        collector.emit(value.tabItems)
    }
}
