/*
 * Narrows a nullable intent stream to OnOverlayVideoAdFullScreenResult values by collecting
 * through OverlayVideoAdFullScreenResultFilterCollector on each collect.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVideoAdFullScreenResultFilter(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Upstream exceptions are not caught here and end this collect.
        flow.collect(OverlayVideoAdFullScreenResultFilterCollector(collector))
    }
}
