/*
 * Forwards only OnOverlayVideoAdPlaybackStateChanged intents to the wrapped collector and silently
 * drops every other value it receives.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdPlaybackStateChangedCollector<T : Any>(
    private val collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-matching values return early, so the cast below never throws.
        if (value is FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged == false) return
        collector.emit(value as FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged)
    }
}
