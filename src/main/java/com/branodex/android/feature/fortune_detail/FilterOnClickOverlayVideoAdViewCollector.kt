/*
 * Forwards only OnClickOverlayVideoAdView intents to the wrapped collector and silently drops
 * every other value it receives.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class FilterOnClickOverlayVideoAdViewCollector<T : Any>(
    private val collector: FlowCollector<FortuneDetailContract.Intent.OnClickOverlayVideoAdView>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-matching values return early here, so the cast below cannot fail.
        if (value is FortuneDetailContract.Intent.OnClickOverlayVideoAdView == false) return
        collector.emit(value as FortuneDetailContract.Intent.OnClickOverlayVideoAdView)
    }
}
