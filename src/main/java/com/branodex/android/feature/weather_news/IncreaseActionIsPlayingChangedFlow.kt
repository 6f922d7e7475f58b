/*
 * Keeps only OnOverlayVideoAdIsPlayingChanged intents from an untyped upstream flow, in their
 * original order, and silently skips every other item, including null.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionIsPlayingChangedFlow(private val upstream: Flow<Any?>) :
    Flow<WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged> {
    override suspend fun collect(
        collector: FlowCollector<WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged>
    ) =
        upstream.collect {
            // Each collector triggers its own upstream collection.
            when (it) {
                is WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged -> collector.emit(it)
                else -> Unit
            }
        }
}
