/*
 * Narrows an Intent flow to OnOverlayVideoAdIsPlayingChanged values by routing the upstream
 * through OnOverlayVideoAdIsPlayingChangedCollector.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdIsPlayingChangedFlow(private val flow: Flow<Intent>) :
    Flow<Intent.OnOverlayVideoAdIsPlayingChanged> {
    override suspend fun collect(collector: FlowCollector<Intent.OnOverlayVideoAdIsPlayingChanged>) {
        // Each collect call collects the upstream again through its own filtering collector, in
        // the upstream's order.
        flow.collect(OnOverlayVideoAdIsPlayingChangedCollector(collector))
    }
}
