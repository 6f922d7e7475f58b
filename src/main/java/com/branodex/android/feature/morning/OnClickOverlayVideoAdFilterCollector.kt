/*
 * Forwards to the downstream collector only values that are
 * MorningContract.Intent.OnClickOverlayVideoAd, and drops every other value, null included.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class OnClickOverlayVideoAdFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MorningContract.Intent.OnClickOverlayVideoAd) {
            downstream.emit(value)
        }
    }
}
