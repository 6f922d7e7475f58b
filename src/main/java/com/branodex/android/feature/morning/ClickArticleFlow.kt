/*
 * Narrows a stream of morning intents to ClickArticle intents by collecting the source through a
 * ClickArticleFlowCollector on each collect call.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickArticleFlow(private val flow: Flow<MorningContract.Intent>) : Flow<MorningContract.Intent.ClickArticle> {
    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickArticle>) =
        flow.collect(ClickArticleFlowCollector(collector))
}
