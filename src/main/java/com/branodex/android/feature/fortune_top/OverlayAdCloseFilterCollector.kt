package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdCloseFilterCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only OnCloseOverlayAd passes; every other value is dropped.
        if (value is FortuneTopContract.Intent.OnCloseOverlayAd) collector.emit(value)
    }
}
