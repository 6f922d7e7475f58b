package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdViewClickFilterCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Other values are discarded; a match suspends until the downstream collector returns.
        if (value is FortuneTopContract.Intent.OnClickOverlayVideoAdView) collector.emit(value)
    }
}
