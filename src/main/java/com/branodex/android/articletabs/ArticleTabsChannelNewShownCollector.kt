package com.branodex.android.articletabs

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the channelNewShown flag of each received state.
 */
class ArticleTabsChannelNewShownCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ArticleTabsContract.State> {

    override suspend fun emit(value: ArticleTabsContract.State) {
        // Equal flags from consecutive states are all passed on, not merged.
        collector.emit(value.channelNewShown)
    }
}
