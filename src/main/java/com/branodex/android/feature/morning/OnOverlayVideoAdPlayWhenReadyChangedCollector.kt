/*
 * Forwards only OnOverlayVideoAdPlayWhenReadyChanged intents to the wrapped collector, and any
 * other Intent is silently dropped.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdPlayWhenReadyChangedCollector(
    private val collector: FlowCollector<Intent.OnOverlayVideoAdPlayWhenReadyChanged>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnOverlayVideoAdPlayWhenReadyChanged) {
            // Suspends until the downstream collector returns, so the upstream cannot run ahead of
            // it.
            collector.emit(value)
        }
    }
}
