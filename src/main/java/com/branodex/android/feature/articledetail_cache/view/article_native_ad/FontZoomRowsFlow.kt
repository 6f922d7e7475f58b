/*
 * Reacts to a font zoom intent. If the zoom differs from CacheContentRow.fontZoom, it emits
 * SetFontZoom, then asks the view to refresh the rows from the first title row through the last
 * row that holds a content part.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.indexOfLastOrNull
import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 本文フォントサイズの設定
 *
 * 本文部分のフォントサイズが変わっていたらListViewの更新通知を出す
 */
internal fun FontZoomRowsFlow(
    zoomIntent: ArticleNativeAdContract.Intent.OnSetFontZoom,
    getState: () -> ArticleNativeAdContract.State
): Flow<Any> = flow {
    if (zoomIntent.fontZoom == CacheContentRow.fontZoom) {
        return@flow
    }

    emit(ArticleNativeAdContract.Action.Event.SetFontZoom(zoomIntent.fontZoom))

    val cacheContentRows = getState().cacheContentRows
    if (cacheContentRows.isEmpty()) {
        return@flow
    }

    val beginIdx = cacheContentRows.indexOfFirstOrNull { it.viewType == CacheContentRow.VIEW_TYPE_NEW_TITLE }
        ?: return@flow
    val endIdx = cacheContentRows.indexOfLastOrNull { it.contentPart != null }
        ?: return@flow
    // For example, a title at index 1 and a last content row at index 5 give NotifyItems(1, 5). An
    // empty list or a missing index stops the flow after SetFontZoom.
    emit(ArticleNativeAdContract.Action.View.NotifyItems(beginIdx, endIdx - beginIdx + 1))
}
