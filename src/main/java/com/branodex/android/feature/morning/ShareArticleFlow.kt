/*
 * Narrows a stream of morning intents to ShareArticle intents by collecting the source through a
 * ShareArticleFlowCollector on each collect call.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShareArticleFlow(private val flow: Flow<MorningContract.Intent>) : Flow<MorningContract.Intent.ShareArticle> {
    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ShareArticle>) =
        flow.collect(ShareArticleFlowCollector(collector))
}
