/*
 * Passes on only OnOverlayVideoAdPlaybackStateChanged intents to the wrapped collector, and all
 * other Intent types are ignored.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdPlaybackStateChangedCollector(
    private val collector: FlowCollector<Intent.OnOverlayVideoAdPlaybackStateChanged>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnOverlayVideoAdPlaybackStateChanged) {
            // Suspends until the wrapped collector finishes, so intents are delivered one by one
            // in order.
            collector.emit(value)
        }
    }
}
