package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdIsPlayingChangedFilterCollector(
    private val collector: FlowCollector<FortuneTopContract.Intent>,
) : FlowCollector<FortuneTopContract.Intent> {
    override suspend fun emit(value: FortuneTopContract.Intent) {
        // Only OnOverlayVideoAdIsPlayingChanged passes; the other intents are dropped.
        if (value is FortuneTopContract.Intent.OnOverlayVideoAdIsPlayingChanged) collector.emit(value)
    }
}
