/*
 * Wraps ClickOverlayVideoAdCollector in a cold flow, so each collection builds a fresh collector
 * and reads state only when collected.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickOverlayVideoAdFlow(
    private val state: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    operator fun invoke(view: ArticleVideoContract.Intent.OnClickOverlayVideoAdView): Flow<Any> = flow {
        ClickOverlayVideoAdCollector(view, state, presenter).collect(this)
    }
}
