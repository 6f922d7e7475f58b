package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickFortuneRankingButtonFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent.ClickFortuneRankingButton> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.ClickFortuneRankingButton>) {
        // Each collect re-collects upstream; only ClickFortuneRankingButton intents reach this
        // downstream collector, keeping upstream order.
        upstream.collect(ClickFortuneRankingButtonFilterCollector(collector))
    }
}
