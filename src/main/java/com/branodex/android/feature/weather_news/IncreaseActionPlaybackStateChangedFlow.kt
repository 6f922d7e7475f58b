/*
 * Passes through only OnOverlayVideoAdPlaybackStateChanged intents from an untyped upstream flow,
 * in upstream order, discarding every other value, null included.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionPlaybackStateChangedFlow(private val upstream: Flow<Any?>) :
    Flow<WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged> {
    override suspend fun collect(
        collector: FlowCollector<WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged>
    ) =
        upstream.collect {
            // Every collect starts a new upstream collection, with no buffering.
            when (it) {
                is WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged -> collector.emit(it)
                else -> Unit
            }
        }
}
