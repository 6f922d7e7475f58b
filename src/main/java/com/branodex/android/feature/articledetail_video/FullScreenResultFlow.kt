/*
 * Wraps FullScreenResultCollector in a cold flow; each collection creates a new collector for the
 * result and reads state lazily.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class FullScreenResultFlow(
    private val state: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    operator fun invoke(result: ArticleVideoContract.Intent.OnOverlayVideoAdFullScreenResult): Flow<Any> = flow {
        FullScreenResultCollector(result, state, presenter).collect(this)
    }
}
