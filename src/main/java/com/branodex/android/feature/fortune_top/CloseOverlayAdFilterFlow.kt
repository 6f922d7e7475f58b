/*
 * Passes through only the OnCloseOverlayAd intents from an untyped upstream flow and skips
 * elements of any other type.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class CloseOverlayAdFilterFlow(
    private val upstream: Flow<Any>,
) : Flow<FortuneTopContract.Intent.OnCloseOverlayAd> {

    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.OnCloseOverlayAd>) {
        // Upstream errors and cancellation reach the collector unchanged.
        upstream.filterIsInstance<FortuneTopContract.Intent.OnCloseOverlayAd>()
            .collect(collector = collector)
    }
}
