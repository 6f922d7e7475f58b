/*
 * Narrows an untyped upstream flow to OnCameraIdle intents by collecting it through a new
 * CameraIdleFilterCollector on each collection.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter out intent which is not [RainRadarContract.Intent.OnCameraIdle]
 */
@Suppress("UNCHECKED_CAST")
internal class CameraIdleFilterFlow(
    private val upstream: Flow<*>
) : Flow<RainRadarContract.Intent.OnCameraIdle> {

    override suspend fun collect(collector: FlowCollector<RainRadarContract.Intent.OnCameraIdle>) {
        // The cast lets the typed collector accept Any?; only values that passed the OnCameraIdle
        // check are emitted to it.
        upstream.collect(CameraIdleFilterCollector(collector as FlowCollector<Any?>))
    }
}
