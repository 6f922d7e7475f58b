/*
 * Turns a stream of presenter states into a stream of each state's overlay ad stub, which may be
 * null.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.domain.model.OverlayAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayAdStubMapper(private val source: Flow<ArticleVideoContract.State>) : Flow<OverlayAd.OverlayAdStub?> {

    override suspend fun collect(collector: FlowCollector<OverlayAd.OverlayAdStub?>) {
        // Each upstream state yields exactly one emission, and repeated equal stubs are not
        // filtered out.
        source.collect { collector.emit(it.overlayAdStub) }
    }
}
