package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

class OverlayAdClickFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every other value is dropped, null too, since null fails the type check.
        if (value is FortuneTopContract.Intent.OnClickOverlayAd) {
            collector.emit(value)
        }
    }
}
