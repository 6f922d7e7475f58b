package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdFullScreenFilterCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only OnOverlayVideoAdFullScreenResult passes; every other value is dropped and never
        // emitted downstream.
        if (value is FortuneTopContract.Intent.OnOverlayVideoAdFullScreenResult) collector.emit(
            value,
        )
    }
}
