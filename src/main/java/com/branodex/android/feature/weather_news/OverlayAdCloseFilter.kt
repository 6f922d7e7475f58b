/*
 * Narrows a nullable intent stream to OnCloseOverlayAd values through
 * OverlayAdCloseFilterCollector, which is wrapped anew on every collect.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdCloseFilter(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Upstream is collected only while this call runs.
        flow.collect(OverlayAdCloseFilterCollector(collector))
    }
}
