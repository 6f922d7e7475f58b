/*
 * Wraps an untyped upstream flow so that collectors receive only OnBottomSheetStateChanged
 * intents. Each collection sends every upstream value through a new
 * BottomSheetStateChangedFilterCollector.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter out intent which is not [RainRadarContract.Intent.OnBottomSheetStateChanged]
 */
@Suppress("UNCHECKED_CAST")
internal class BottomSheetStateChangedFilterFlow(
    private val upstream: Flow<*>
) : Flow<RainRadarContract.Intent.OnBottomSheetStateChanged> {

    override suspend fun collect(collector: FlowCollector<RainRadarContract.Intent.OnBottomSheetStateChanged>) {
        // The cast lets the typed collector act as FlowCollector<Any?>; the wrapping collector
        // hands it only values that passed its type check.
        upstream.collect(BottomSheetStateChangedFilterCollector(collector as FlowCollector<Any?>))
    }
}
