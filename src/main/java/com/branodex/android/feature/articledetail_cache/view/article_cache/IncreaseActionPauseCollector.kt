/*
 * Lets only pause intents through to the wrapped collector and ignores every other intent it is
 * given.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionPauseCollector<T>(
    private val downstream: FlowCollector<ArticleCacheContract.Intent>
) : FlowCollector<ArticleCacheContract.Intent> {
    override suspend fun emit(value: ArticleCacheContract.Intent) {
        // Non-pause intents end here. Pause intents suspend until downstream has finished its
        // emit.
        if (value is ArticleCacheContract.Intent.OnPause) {
            downstream.emit(value)
        }
    }
}
