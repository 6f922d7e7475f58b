/*
 * Passes through only the OnClickOverlayVideoAd intents from an untyped upstream flow and drops
 * every other element.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class ClickOverlayVideoAdFilterFlow(
    private val upstream: Flow<Any>,
) : Flow<FortuneTopContract.Intent.OnClickOverlayVideoAd> {

    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.OnClickOverlayVideoAd>) {
        // Each collect call subscribes to upstream anew, and nothing is cached or shared between
        // collectors.
        upstream.filterIsInstance<FortuneTopContract.Intent.OnClickOverlayVideoAd>()
            .collect(collector = collector)
    }
}
