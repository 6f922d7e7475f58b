/*
 * Forwards only OnCloseOverlayVideoAd intents to the wrapped collector and silently drops every
 * other value it receives.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class FilterOnCloseOverlayVideoAdCollector<T : Any>(
    private val collector: FlowCollector<FortuneDetailContract.Intent.OnCloseOverlayVideoAd>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Returning early for other types means the cast below is always valid.
        if (value is FortuneDetailContract.Intent.OnCloseOverlayVideoAd == false) return
        collector.emit(value as FortuneDetailContract.Intent.OnCloseOverlayVideoAd)
    }
}
