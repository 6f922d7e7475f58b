/*
 * Narrows an untyped flow to OnClickAiCommentCollapse intents: collecting it collects the wrapped
 * flow through ClickAiCommentCollapseFilterCollector, which passes only matching values
 * downstream.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickAiCommentCollapseFilter(
    private val flow: Flow<Any?>,
) : Flow<Intent.OnClickAiCommentCollapse> {
    /**
     * Each call starts a new collection of the wrapped flow and returns only when that flow
     * completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<Intent.OnClickAiCommentCollapse>) {
        flow.collect(
            ClickAiCommentCollapseFilterCollector(
                collector,
            ),
        )
    }
}
