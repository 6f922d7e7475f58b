/*
 * Turns every pause intent into a one-event flow that tells the view to pause video.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.flow

internal class OnPauseHandler {

    suspend fun invoke(pause: ArticleCacheContract.Intent.OnPause) =
        flow { emit(ArticleCacheContract.Action.Event.PauseVideo) }
}
