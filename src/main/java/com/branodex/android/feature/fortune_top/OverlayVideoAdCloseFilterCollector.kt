package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdCloseFilterCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value is dropped without emitting; a match is forwarded unchanged.
        if (value is FortuneTopContract.Intent.OnCloseOverlayVideoAd) collector.emit(value)
    }
}
