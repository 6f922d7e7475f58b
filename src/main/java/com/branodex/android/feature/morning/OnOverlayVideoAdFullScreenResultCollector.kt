/*
 * Filters Intent values so that only OnOverlayVideoAdFullScreenResult reaches the wrapped
 * collector, and any other type is ignored.
 */
package com.branodex.android.feature.morning

import com.branodex.android.feature.morning.MorningContract.Intent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
internal class OnOverlayVideoAdFullScreenResultCollector(
    private val collector: FlowCollector<Intent.OnOverlayVideoAdFullScreenResult>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnOverlayVideoAdFullScreenResult) {
            // The downstream emit suspends this call, so the upstream cannot run ahead of the
            // consumer.
            collector.emit(value)
        }
    }
}
