/*
 * Adapts an untyped flow into a flow of cache content row lists by collecting it through
 * CacheContentRowsCollector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CacheContentRowsFlow(private val flow: Flow<*>) : Flow<List<CacheContentRow>> {

    override suspend fun collect(collector: FlowCollector<List<CacheContentRow>>) {
        // Each collect call collects the wrapped flow again with a fresh wrapper around the
        // caller's collector.
        flow.collect(CacheContentRowsCollector<Any?>(collector))
    }
}
