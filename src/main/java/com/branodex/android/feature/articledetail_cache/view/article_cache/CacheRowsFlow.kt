/*
 * Exposes a Flow of State as a flow of its row lists: each collect subscribes to the source
 * through a CacheRowsCollector wrapping the caller's collector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CacheRowsFlow(
    private val source: Flow<State>,
) : Flow<List<CacheContentRow>> {
    override suspend fun collect(collector: FlowCollector<List<CacheContentRow>>) {
        // An unchanged row list is still forwarded each time the source emits a State.
        source.collect(CacheRowsCollector(collector))
    }
}
