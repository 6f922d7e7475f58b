/*
 * Wraps an untyped flow so that every collection routes its values through a collector that keeps
 * only word-share intents.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [ArticleCacheContract.Intent.OnWordShare] values of [flow].
 */
class WordShareFilter(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // No state is kept here, so each collect call starts a new collection of the source flow.
        flow.collect(WordShareFilterCollector(collector))
    }
}
