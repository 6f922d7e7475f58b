/*
 * Passes only character click intents on to the wrapped collector and silently discards every
 * other intent type.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCharacterCollector<T>(
    private val downstream: FlowCollector<ArticleCacheContract.Intent>
) : FlowCollector<ArticleCacheContract.Intent> {
    override suspend fun emit(value: ArticleCacheContract.Intent) {
        // Emits that do not match finish at once, and matching ones wait until downstream has
        // handled them.
        if (value is ArticleCacheContract.Intent.OnClickAboutCharacter) {
            downstream.emit(value)
        }
    }
}
