/*
 * Adapts a state flow into a flow of tab-item lists. Nothing runs until collect is called.
 */
package com.branodex.android.articletabs

import com.branodex.android.ui.TabItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state to its tab items.
 */
class ArticleTabsTabItemsFlow(private val source: Flow<ArticleTabsContract.State>) : Flow<List<TabItem>> {

    override suspend fun collect(collector: FlowCollector<List<TabItem>>) {
        // Each state's list is forwarded as is, including empty lists and repeats.
        source.collect(ArticleTabsTabItemsCollector(collector))
    }
}
