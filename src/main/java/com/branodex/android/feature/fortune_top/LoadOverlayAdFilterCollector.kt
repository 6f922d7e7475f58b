package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class LoadOverlayAdFilterCollector(private val collector: FlowCollector<FortuneTopContract.Intent.LoadOverlayAd>) :
    FlowCollector<FortuneTopContract.Intent> {
    override suspend fun emit(value: FortuneTopContract.Intent) {
        // Other intents are dropped silently; the smart cast lets the narrower collector accept
        // value.
        if (value is FortuneTopContract.Intent.LoadOverlayAd) collector.emit(value)
    }
}
