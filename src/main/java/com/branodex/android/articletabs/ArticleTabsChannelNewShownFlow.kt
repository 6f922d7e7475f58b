/*
 * Adapts a state flow into a Boolean flow: each collect subscribes to the source anew and forwards
 * every flag, repeats included.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state to its channelNewShown flag.
 */
class ArticleTabsChannelNewShownFlow(private val source: Flow<ArticleTabsContract.State>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ArticleTabsChannelNewShownCollector(collector))
    }
}
