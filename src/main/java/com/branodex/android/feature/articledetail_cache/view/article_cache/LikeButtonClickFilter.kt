/*
 * Wraps an untyped flow so that collecting it routes every upstream value through
 * LikeButtonClickFilterCollector before the downstream collector sees it.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeButtonClickFilter(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    /**
     * The output type stays Any?, so callers get no narrowed type from this wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            LikeButtonClickFilterCollector(
                collector,
            ),
        )
    }
}
