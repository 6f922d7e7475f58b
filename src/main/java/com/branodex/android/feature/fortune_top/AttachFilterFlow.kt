package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent.Attach> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.Attach>) {
        // Each collect re-collects upstream; only Attach intents reach this downstream collector,
        // in upstream order.
        upstream.collect(AttachFilterCollector(collector))
    }
}
