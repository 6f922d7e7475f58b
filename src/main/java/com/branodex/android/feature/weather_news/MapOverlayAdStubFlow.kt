/*
 * Maps a state flow to its overlay ad stubs by collecting through MapOverlayAdStubCollector; null
 * and repeated stubs pass through unfiltered.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.domain.model.OverlayAd

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapOverlayAdStubFlow(
    private val flow: Flow<WeatherNewsContract.State>
) : Flow<OverlayAd.OverlayAdStub?> {
    override suspend fun collect(collector: FlowCollector<OverlayAd.OverlayAdStub?>) {
        flow.collect(
            MapOverlayAdStubCollector(collector)
        )
    }
}
