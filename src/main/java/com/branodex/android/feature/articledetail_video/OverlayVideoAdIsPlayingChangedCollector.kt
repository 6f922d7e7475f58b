/*
 * Passes on only OnOverlayVideoAdIsPlayingChanged intents to the downstream collector and silently
 * skips every other value while upstream collection continues.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdIsPlayingChangedCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleVideoContract.Intent.OnOverlayVideoAdIsPlayingChanged) {
            downstream.emit(value)
        }
    }
}
