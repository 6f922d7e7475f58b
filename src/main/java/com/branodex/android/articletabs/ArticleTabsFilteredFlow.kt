package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the states that the filtering collector lets through.
 */
class ArticleTabsFilteredFlow(private val source: Flow<ArticleTabsContract.State>) : Flow<ArticleTabsContract.State> {

    override suspend fun collect(collector: FlowCollector<ArticleTabsContract.State>) {
        // Each collect call wraps its downstream collector in a new filtering collector, so
        // separate collectors get separate filtering collectors.
        source.collect(ArticleTabsFilteredCollector(collector))
    }
}
