/*
 * Passes only ClipArticle intents on to the wrapped collector and drops every other intent, so it
 * can narrow a morning intent stream.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class ClipArticleFlowCollector(
    private val collector: FlowCollector<MorningContract.Intent.ClipArticle>,
) : FlowCollector<MorningContract.Intent> {
    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.ClipArticle) {
            collector.emit(value)
        }
    }
}
