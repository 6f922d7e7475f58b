package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdPlaybackStateFilterCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only OnOverlayVideoAdPlaybackStateChanged passes; other values are dropped, so
        // downstream never sees them.
        if (value is FortuneTopContract.Intent.OnOverlayVideoAdPlaybackStateChanged) collector.emit(
            value,
        )
    }
}
