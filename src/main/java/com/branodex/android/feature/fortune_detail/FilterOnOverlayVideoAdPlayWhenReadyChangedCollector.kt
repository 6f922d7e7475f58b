/*
 * Forwards only OnOverlayVideoAdPlayWhenReadyChanged intents to the wrapped collector and silently
 * drops every other value it receives.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdPlayWhenReadyChangedCollector<T : Any>(
    private val collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-matching values return early, so the cast below never throws.
        if (value is FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged == false) return
        collector.emit(value as FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged)
    }
}
