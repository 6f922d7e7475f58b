/*
 * Adapts a collector of overlay ad stubs so it can collect states, passing on each state's
 * overlayAdStub, null included.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.domain.model.OverlayAd

import kotlinx.coroutines.flow.FlowCollector

class MapOverlayAdStubCollector(
    private val collector: FlowCollector<OverlayAd.OverlayAdStub?>
) : FlowCollector<WeatherNewsContract.State> {
    override suspend fun emit(value: WeatherNewsContract.State) {
        collector.emit(value.overlayAdStub)
    }
}
