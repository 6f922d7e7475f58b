/*
 * Wraps PlayWhenReadyChangedCollector in a cold flow; each collection builds a new collector for
 * the change and reads state only when collected.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PlayWhenReadyChangedFlow(
    private val state: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    operator fun invoke(changed: ArticleVideoContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged): Flow<Any> = flow {
        PlayWhenReadyChangedCollector(state, presenter, changed).collect(this)
    }
}
