/*
 * Narrows a nullable intent stream to OnClickOverlayVideoAdView values through
 * OverlayVideoAdViewClickFilterCollector, which is wrapped anew for each collect.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdViewClickFilter(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Values other than that intent, including null, never reach the collector.
        flow.collect(OverlayVideoAdViewClickFilterCollector(collector))
    }
}
