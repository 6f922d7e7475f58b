/*
 * Turns a font zoom request into actions: it emits the new zoom, then asks the list to redraw the
 * rows that depend on it. The rows are read through stateProvider when collection runs. Up to
 * three actions are emitted in order, and collection stops early as soon as a needed row is not
 * found.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.indexOfLastOrNull
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.FlowCollector

class FontZoomItemsCollector(
    private val zoomEvent: Intent.OnSetFontZoom,
    private val stateProvider: () -> State
) {
    suspend fun collect(flowCollector: FlowCollector<Action>) {
        // A zoom equal to the current CacheContentRow.fontZoom emits nothing at all.
        if (zoomEvent.fontZoom == CacheContentRow.fontZoom) return
        flowCollector.emit(Action.Event.SetFontZoom(zoomEvent.fontZoom))

        val items = stateProvider().cacheContentRows
        // With no rows, or no new title or content part row, only the zoom event is emitted.
        if (items.isEmpty()) return
        val newTitleIndex =
            items.indexOfFirstOrNull(NewTitleIndexPredicate) ?: return
        val contentPartLastIndex =
            items.indexOfLastOrNull(ContentPartPredicate) ?: return
        // The range runs from the first new title row to the last content part row, both included;
        // for example, indices 2 and 7 give six items.
        val contentPartCount = contentPartLastIndex - newTitleIndex + 1
        val notifyContentPartItemsAction = Action.View.NotifyItems(
            positionStart = newTitleIndex, itemCount = contentPartCount
        )
        flowCollector.emit(notifyContentPartItemsAction)

        val aiCommentFirstIndex =
            items.indexOfFirstOrNull(AiCommentFirstIndexPredicate) ?: return
        val aiCommentLastIndex =
            items.indexOfLastOrNull(AiCommentLastIndexPredicate) ?: return
        val notifyAiCommentItemsAction = Action.View.NotifyItems(
            positionStart = aiCommentFirstIndex,
            itemCount = aiCommentLastIndex - aiCommentFirstIndex + 1
        )
        flowCollector.emit(notifyAiCommentItemsAction)
    }
}
