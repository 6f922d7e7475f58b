package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickFortuneDetailButtonFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent.ClickFortuneDetailButton> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.ClickFortuneDetailButton>) {
        // Each collect re-collects upstream; only ClickFortuneDetailButton intents reach this
        // downstream collector, keeping upstream order.
        upstream.collect(ClickFortuneDetailButtonFilterCollector(collector))
    }
}
