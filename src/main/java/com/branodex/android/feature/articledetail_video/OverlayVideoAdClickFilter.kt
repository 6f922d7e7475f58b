/*
 * Yields the same intent type as ClickOverlayVideoAdFilterFlow. It filters the untyped source
 * through OverlayVideoAdClickFilterCollector instead.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdClickFilter(private val source: Flow<Any>) : Flow<ArticleVideoContract.Intent.OnClickOverlayVideoAd> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ArticleVideoContract.Intent.OnClickOverlayVideoAd>) {
        // The source runs once per collect call. This call returns only when the source completes
        // or throws.
        source.collect(OverlayVideoAdClickFilterCollector(collector))
    }
}
