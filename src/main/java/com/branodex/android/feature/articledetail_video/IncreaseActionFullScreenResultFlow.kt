/*
 * Filters the source intent flow down to overlay-ad full-screen result intents, forwarding each
 * unchanged and in order while other values are dropped.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseActionFullScreenResultFlow(
    private val source: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Completes when the source completes.
        return source.collect {
            when (it) {
                is ArticleVideoContract.Intent.OnOverlayVideoAdFullScreenResult -> collector.emit(it)
                else -> {
                    // NOOP
                }
            }
        }
    }
}
