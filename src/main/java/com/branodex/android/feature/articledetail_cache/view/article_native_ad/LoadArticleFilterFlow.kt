/*
 * Wraps a source flow so that each collection runs the source through LoadArticleFilterCollector,
 * yielding only LoadArticle intents.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadArticleFilterFlow(private val source: Flow<Any>): Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(LoadArticleFilterCollector(collector))
    }

}
