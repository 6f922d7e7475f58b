package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class ClickFortuneSettingButtonFilterCollector(private val collector: FlowCollector<FortuneTopContract.Intent.ClickFortuneSettingButton>) :
    FlowCollector<FortuneTopContract.Intent> {
    override suspend fun emit(value: FortuneTopContract.Intent) {
        // Other intents are dropped silently; the smart cast lets the narrower collector accept
        // value.
        if (value is FortuneTopContract.Intent.ClickFortuneSettingButton) collector.emit(value)
    }
}
