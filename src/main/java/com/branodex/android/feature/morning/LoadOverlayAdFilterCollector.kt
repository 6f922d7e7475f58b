/*
 * Forwards to the downstream collector only values that are MorningContract.Intent.LoadOverlayAd,
 * and drops every other value, null included.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class LoadOverlayAdFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MorningContract.Intent.LoadOverlayAd) {
            downstream.emit(value)
        }
    }
}
