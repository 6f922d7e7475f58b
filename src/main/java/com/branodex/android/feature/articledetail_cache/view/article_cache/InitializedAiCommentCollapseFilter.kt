/*
 * Narrows an untyped flow to OnInitializedAiCommentCollapse intents: collecting it collects the
 * wrapped flow through InitializedAiCommentCollapseFilterCollector, which passes only matching
 * values downstream.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitializedAiCommentCollapseFilter(
    private val flow: Flow<Any?>,
) : Flow<Intent.OnInitializedAiCommentCollapse> {
    /**
     * Each call starts a new collection of the wrapped flow and returns only when that flow
     * completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<Intent.OnInitializedAiCommentCollapse>) {
        flow.collect(
            InitializedAiCommentCollapseFilterCollector(
                collector,
            ),
        )
    }
}
