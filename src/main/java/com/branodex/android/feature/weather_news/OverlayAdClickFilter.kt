/*
 * Narrows a nullable intent stream to OnClickOverlayAd values by collecting upstream through
 * OverlayAdClickFilterCollector.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 	Action Filters
 * 	Increase Actions
 */
internal class OverlayAdClickFilter(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect builds a fresh wrapper, so separate collectors share no state.
        flow.collect(OverlayAdClickFilterCollector(collector))
    }
}
