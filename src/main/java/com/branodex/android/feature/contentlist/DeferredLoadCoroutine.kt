/*
 * Runs the visible-position update as an async job on Dispatchers.Default when shouldLoad is true,
 * holds its Deferred in presenter.deferredLoad while awaiting it, and resets that field to null
 * afterwards.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.deferredLoadCoroutine(
    presenter: ContentsPresenter,
    shouldLoad: Boolean
) {
    if (!shouldLoad) return

    presenter.deferredLoad = async(Dispatchers.Default) {
        visiblePositionsCoroutine(presenter)
    }
    // Any failure of the visible-position update is ignored, unless this coroutine was cancelled.
    try {
        presenter.deferredLoad?.await()
    } catch (e: Throwable) {
        // Clears the field before rethrowing, because the throw skips the final reset below.
        if (!currentCoroutineContext().isActive) {
            presenter.deferredLoad = null
            throw e
        }
    }
    presenter.deferredLoad = null
}
