package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdViewClickFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The type is matched exactly, so this never catches the OnClickOverlayVideoAd values
        // taken by OverlayVideoAdClickFilter.
        if (value is WeatherNewsContract.Intent.OnClickOverlayVideoAdView) {
            collector.emit(value)
        }
    }
}
