package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadOverlayAdFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent.LoadOverlayAd> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.LoadOverlayAd>) {
        // Each collect re-collects upstream; only LoadOverlayAd intents reach this downstream
        // collector, in upstream order.
        upstream.collect(LoadOverlayAdFilterCollector(collector))
    }
}
