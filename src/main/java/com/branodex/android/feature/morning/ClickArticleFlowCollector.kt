/*
 * Passes only ClickArticle intents on to the wrapped collector and drops every other intent, which
 * gives ClickArticleFlow its filtering.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class ClickArticleFlowCollector(
    private val collector: FlowCollector<MorningContract.Intent.ClickArticle>,
) : FlowCollector<MorningContract.Intent> {
    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.ClickArticle) {
            collector.emit(value)
        }
    }
}
