/*
 * Emits downstream just the values that are OnOverlayVideoAdPlaybackStateChanged intents, subtypes
 * included since the check uses is; all others are discarded.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdPlaybackStateChangedCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleVideoContract.Intent.OnOverlayVideoAdPlaybackStateChanged) {
            downstream.emit(value)
        }
    }
}
