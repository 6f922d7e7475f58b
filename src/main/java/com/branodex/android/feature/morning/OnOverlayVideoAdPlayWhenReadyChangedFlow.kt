/*
 * Exposes just the OnOverlayVideoAdPlayWhenReadyChanged intents of an upstream Intent flow,
 * filtered by OnOverlayVideoAdPlayWhenReadyChangedCollector as they pass.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdPlayWhenReadyChangedFlow(private val flow: Flow<Intent>) :
    Flow<Intent.OnOverlayVideoAdPlayWhenReadyChanged> {
    override suspend fun collect(collector: FlowCollector<Intent.OnOverlayVideoAdPlayWhenReadyChanged>) {
        // Every collect call collects the upstream again with a new filtering collector and keeps
        // the intents in order.
        flow.collect(OnOverlayVideoAdPlayWhenReadyChangedCollector(collector))
    }
}
