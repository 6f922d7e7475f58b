package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickFortuneSettingButtonFilterFlow(private val upstream: Flow<FortuneTopContract.Intent>) : Flow<FortuneTopContract.Intent.ClickFortuneSettingButton> {
    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.ClickFortuneSettingButton>) {
        // Each collect re-collects upstream; only ClickFortuneSettingButton intents reach this
        // downstream collector, keeping upstream order.
        upstream.collect(ClickFortuneSettingButtonFilterCollector(collector))
    }
}
