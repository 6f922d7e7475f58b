/*
 * Forwards a value to the wrapped collector only when it is an OnSelectAiCommentFeedBack; any
 * other value, including null, is dropped.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class SelectAiCommentFeedBackFilterCollector<T>(
    private val collector: FlowCollector<Intent.OnSelectAiCommentFeedBack>,
) : FlowCollector<T> {
    /**
     * A matching value suspends here until the downstream collector has handled it.
     */
    override suspend fun emit(value: T) {
        if (value is Intent.OnSelectAiCommentFeedBack) {
            collector.emit(value)
        }
    }
}
