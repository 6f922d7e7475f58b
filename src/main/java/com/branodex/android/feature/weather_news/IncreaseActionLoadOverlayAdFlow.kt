/*
 * Narrows an untyped upstream flow to LoadOverlayAd intents, emitting matches in order and
 * ignoring all other items and nulls.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionLoadOverlayAdFlow(private val upstream: Flow<Any?>) :
    Flow<WeatherNewsContract.Intent.LoadOverlayAd> {
    override suspend fun collect(collector: FlowCollector<WeatherNewsContract.Intent.LoadOverlayAd>) =
        upstream.collect {
            // Upstream is collected afresh for every collector.
            when (it) {
                is WeatherNewsContract.Intent.LoadOverlayAd -> collector.emit(it)
                else -> Unit
            }
        }
}
