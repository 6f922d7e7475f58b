/*
 * Wraps the font zoom handling in a cold flow, so a fresh collector runs, and state is read, each
 * time the flow is collected.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetFontZoomFlowCreator(
    private val stateProvider: () -> State
) {
    /**
     * Nothing happens until collection; the returned flow emits the collector's actions in order.
     */
    fun create(zoomEvent: Intent.OnSetFontZoom): Flow<Action> = flow {
        FontZoomItemsCollector(
            zoomEvent = zoomEvent, stateProvider = stateProvider
        ).collect(flowCollector = this)
    }
}
