package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickFortuneChannelButtonFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent.ClickFortuneChannelButton> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.ClickFortuneChannelButton>) {
        // Each collect re-collects upstream; only ClickFortuneChannelButton intents reach this
        // downstream collector, keeping upstream order.
        upstream.collect(ClickFortuneChannelButtonFilterCollector(collector))
    }
}
