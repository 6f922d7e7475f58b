/*
 * Passes only ShareArticle intents on to the wrapped collector and drops every other intent, which
 * gives ShareArticleFlow its filtering.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class ShareArticleFlowCollector(
    private val collector: FlowCollector<MorningContract.Intent.ShareArticle>,
) : FlowCollector<MorningContract.Intent> {
    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.ShareArticle) {
            collector.emit(value)
        }
    }
}
