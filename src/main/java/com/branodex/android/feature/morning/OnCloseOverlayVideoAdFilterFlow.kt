/*
 * Each collect call collects source again, wrapping the caller's collector in
 * OnCloseOverlayVideoAdFilterCollector so that only OnCloseOverlayVideoAd intents get through.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnCloseOverlayVideoAdFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            OnCloseOverlayVideoAdFilterCollector(collector),
        )
    }
}
