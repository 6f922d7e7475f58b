/*
 * Forwards a value to the wrapped collector only when it is a LoadOverLayAd intent; any other
 * value, including null, is dropped.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class LoadOverlayAdFilterCollector<T>(
    private val collector: FlowCollector<Intent.LoadOverLayAd>,
) : FlowCollector<T> {
    /**
     * A matching value suspends here until the downstream collector has handled it.
     */
    override suspend fun emit(value: T) {
        if (value is Intent.LoadOverLayAd) {
            collector.emit(value)
        }
    }
}
