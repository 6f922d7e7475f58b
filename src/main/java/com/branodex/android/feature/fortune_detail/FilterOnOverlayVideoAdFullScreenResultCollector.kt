/*
 * Forwards only OnOverlayVideoAdFullScreenResult intents to the wrapped collector and silently
 * drops every other value it receives.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class FilterOnOverlayVideoAdFullScreenResultCollector<T : Any>(
    private val collector: FlowCollector<FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-matching values return early, so the cast below never throws.
        if (value is FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult == false) return
        collector.emit(value as FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult)
    }
}
