package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdIsPlayingChangedFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent>) {
        // Each collect call starts a fresh upstream collection with a new wrapping collector, so
        // nothing is shared between collectors.
        upstream.collect(OverlayVideoAdIsPlayingChangedFilterCollector(collector))
    }
}
