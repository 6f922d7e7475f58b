package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: upstream is collected anew for every collector, narrowed to ClipArticle.
 */
internal class ClipArticleFlow(private val flow: Flow<MorningContract.Intent>) : Flow<MorningContract.Intent.ClipArticle> {
    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClipArticle>) =
        flow.collect(ClipArticleFlowCollector(collector))
}
