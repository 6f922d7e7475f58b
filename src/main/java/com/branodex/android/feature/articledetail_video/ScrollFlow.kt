/*
 * Wraps scroll handling as a cold flow. Each collection runs ScrollEventFlow against the current
 * state and emits zero or one event.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ScrollFlow(
    private val getState: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    suspend operator fun invoke(scroll: ArticleVideoContract.Intent.OnScroll): Flow<Any?> = flow<Any?> {
        ScrollEventFlow(scroll, getState, presenter).invoke(this)
    }
}
