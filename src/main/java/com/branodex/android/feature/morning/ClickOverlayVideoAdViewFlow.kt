/*
 * Narrows an Intent flow to OnClickOverlayVideoAdView values by running the upstream through
 * ClickOverlayVideoAdViewCollector, keeping their order.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class ClickOverlayVideoAdViewFlow(private val flow: Flow<Intent>) : Flow<Intent.OnClickOverlayVideoAdView> {
    override suspend fun collect(collector: FlowCollector<Intent.OnClickOverlayVideoAdView>) {
        // Each collect call collects the upstream again through a new filtering collector, and
        // nothing is shared between calls.
        flow.collect(ClickOverlayVideoAdViewCollector(collector))
    }
}
