package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

class SettingButtonClickFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only ClickFortuneSettingButton passes; null and every other value are dropped.
        if (value is FortuneTopContract.Intent.ClickFortuneSettingButton) collector.emit(value)
    }
}
