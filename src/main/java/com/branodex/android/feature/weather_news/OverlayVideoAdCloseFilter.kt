/*
 * Narrows a nullable intent stream to OnCloseOverlayVideoAd values by routing collection through
 * OverlayVideoAdCloseFilterCollector.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdCloseFilter(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect builds its own wrapper, so concurrent collectors stay independent.
        flow.collect(OverlayVideoAdCloseFilterCollector(collector))
    }
}
