/*
 * Passes the font zoom intent and the state getter to FontZoomRowsFlow and returns that flow as it
 * is.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.Flow

internal fun FontZoomIntentFlow(
    zoomIntent: ArticleNativeAdContract.Intent.OnSetFontZoom,
    getState: () -> ArticleNativeAdContract.State
): Flow<Any> = FontZoomRowsFlow(zoomIntent, getState)
