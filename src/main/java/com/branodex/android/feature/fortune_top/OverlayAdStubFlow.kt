/*
 * Turns a stream of screen states into a stream of their overlay ad stubs. Each state the source
 * emits produces one value, which may be null, through an adapter collector that forwards only
 * that field.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.domain.model.OverlayAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayAdStubFlow(private val source: Flow<FortuneTopContract.State>) : Flow<OverlayAd.OverlayAdStub?> {
    override suspend fun collect(collector: FlowCollector<OverlayAd.OverlayAdStub?>) {
        source.collect(OverlayAdStubCollector(collector))
    }

    private class OverlayAdStubCollector(private val collector: FlowCollector<OverlayAd.OverlayAdStub?>) : FlowCollector<FortuneTopContract.State> {
        override suspend fun emit(value: FortuneTopContract.State) {
            // Nothing is filtered or deduplicated, so repeated equal stubs and nulls reach the
            // downstream collector unchanged.
            collector.emit(value.overlayAdStub)
        }
    }
}
