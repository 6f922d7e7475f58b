/*
 * Narrows an untyped upstream flow to OnCreateOverlayAd intents, passing matches through in order
 * and dropping everything else, nulls included.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCreateOverlayAdFlow(private val upstream: Flow<Any?>) :
    Flow<WeatherNewsContract.Intent.OnCreateOverlayAd> {
    override suspend fun collect(collector: FlowCollector<WeatherNewsContract.Intent.OnCreateOverlayAd>) =
        upstream.collect {
            // Nothing is buffered; each collect re-collects upstream.
            when (it) {
                is WeatherNewsContract.Intent.OnCreateOverlayAd -> collector.emit(it)
                else -> Unit
            }
        }
}
