/*
 * Forwards the overlayAdStub of each upstream State, possibly null, to a wrapped collector, one
 * emission per State.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.FlowCollector

class OverlayAdCollector<in T>(
    private val collector: FlowCollector<OverlayAd.OverlayAdStub?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a State; any other type throws ClassCastException here.
        collector.emit((value as State).overlayAdStub)
    }
}
