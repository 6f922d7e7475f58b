/*
 * Forwards only OnClickOverlayVideoAdView intents to the wrapped collector, and any other Intent
 * returns without effect.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ClickOverlayVideoAdViewCollector(private val collector: FlowCollector<Intent.OnClickOverlayVideoAdView>) :
    FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnClickOverlayVideoAdView) {
            // Suspends until the wrapped collector returns, so the upstream waits and order is
            // kept.
            collector.emit(value)
        }
    }
}
