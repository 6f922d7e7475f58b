/*
 * Exposes just the character click intents of a source flow by collecting it through the character
 * filter.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCharacterFlow(
    private val source: Flow<ArticleCacheContract.Intent>
) : Flow<ArticleCacheContract.Intent> {
    override suspend fun collect(collector: FlowCollector<ArticleCacheContract.Intent>) {
        // The flow stays cold, because nothing runs until collect is called and then the whole
        // source is collected again.
        source.collect(IncreaseActionCharacterCollector<Any>(collector))
    }
}
