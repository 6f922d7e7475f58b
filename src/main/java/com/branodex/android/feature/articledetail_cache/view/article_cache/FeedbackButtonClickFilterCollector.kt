/*
 * Forwards to the wrapped collector only those values that are feedback-button click intents and
 * silently drops everything else.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class FeedbackButtonClickFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value fails the type check and is dropped.
        if (value is ArticleCacheContract.Intent.OnFeedbackBtnClick) collector.emit(value)
    }
}
