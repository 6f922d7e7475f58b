/*
 * Filters the source intent flow down to overlay-ad play-when-ready change intents, forwarding
 * each unchanged and discarding every other value.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseActionPlayWhenReadyFlow(
    private val source: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect starts a new collection of the source.
        return source.collect {
            when (it) {
                is ArticleVideoContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged -> collector.emit(it)
                else -> {
                    // NOOP
                }
            }
        }
    }
}
