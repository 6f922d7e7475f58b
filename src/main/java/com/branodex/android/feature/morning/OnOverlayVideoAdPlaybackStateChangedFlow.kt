/*
 * Narrows an Intent flow to OnOverlayVideoAdPlaybackStateChanged values by routing the upstream
 * through OnOverlayVideoAdPlaybackStateChangedCollector.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdPlaybackStateChangedFlow(private val flow: Flow<Intent>) :
    Flow<Intent.OnOverlayVideoAdPlaybackStateChanged> {
    override suspend fun collect(collector: FlowCollector<Intent.OnOverlayVideoAdPlaybackStateChanged>) {
        // Each collect call collects the upstream again with its own filtering collector, and the
        // upstream's order is kept.
        flow.collect(OnOverlayVideoAdPlaybackStateChangedCollector(collector))
    }
}
