/*
 * Lets only OnOverlayVideoAdIsPlayingChanged intents through to the wrapped collector, and every
 * other Intent returns without effect.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdIsPlayingChangedCollector(
    private val collector: FlowCollector<Intent.OnOverlayVideoAdIsPlayingChanged>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnOverlayVideoAdIsPlayingChanged) {
            // Suspends until the wrapped collector is done, keeping order and passing waits back
            // upstream.
            collector.emit(value)
        }
    }
}
