/*
 * Exposes only the OnOverlayVideoAdFullScreenResult intents of an upstream Intent flow by
 * collecting it through OnOverlayVideoAdFullScreenResultCollector.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdFullScreenResultFlow(private val flow: Flow<Intent>) :
    Flow<Intent.OnOverlayVideoAdFullScreenResult> {
    override suspend fun collect(collector: FlowCollector<Intent.OnOverlayVideoAdFullScreenResult>) {
        // Each call collects the upstream again with a fresh filtering collector, and order is
        // kept.
        flow.collect(OnOverlayVideoAdFullScreenResultCollector(collector))
    }
}
