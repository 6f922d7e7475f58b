/*
 * Forwards a state downstream only when its tabItems list is non-empty.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

/**
 * [ArticleTabsContract.State.tabItems] が空でないときのみダウンストリームへ流す
 */
internal class TabItemsNotEmptyCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws for any non-State value, null included.
        if ((value as ArticleTabsContract.State).tabItems.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
