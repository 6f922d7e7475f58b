/*
 * Forwards to the wrapped collector only those values that are Facebook-share intents and silently
 * drops everything else.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class ShareWithFacebookFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value fails the type check and is dropped.
        if (value is ArticleCacheContract.Intent.OnShareWithFacebook) collector.emit(value)
    }
}
