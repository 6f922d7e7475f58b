/*
 * Narrows an untyped flow to OnSelectAiCommentFeedBack intents: collecting it collects the wrapped
 * flow through SelectAiCommentFeedBackFilterCollector, which passes only matching values
 * downstream.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectAiCommentFeedBackFilter(
    private val flow: Flow<Any?>,
) : Flow<Intent.OnSelectAiCommentFeedBack> {
    /**
     * Each call starts a new collection of the wrapped flow and returns only when that flow
     * completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<Intent.OnSelectAiCommentFeedBack>) {
        flow.collect(
            SelectAiCommentFeedBackFilterCollector(
                collector,
            ),
        )
    }
}
