/*
 * Forwards only Initialize intents to the wrapped collector; every other value, null included, is
 * discarded without emitting.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter out intent which is not [RainRadarContract.Intent.Initialize]
 */
internal class InitializeFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is RainRadarContract.Intent.Initialize) {
            return collector.emit(value)
        }
    }
}
