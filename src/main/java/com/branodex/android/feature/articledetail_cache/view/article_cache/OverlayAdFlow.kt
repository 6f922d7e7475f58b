/*
 * Exposes a Flow of State as a flow of its overlay ad stub: each collect subscribes to the source
 * through an OverlayAdCollector wrapping the caller's collector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayAdFlow(
    private val source: Flow<State>,
) : Flow<OverlayAd.OverlayAdStub?> {
    override suspend fun collect(collector: FlowCollector<OverlayAd.OverlayAdStub?>) {
        // The same stub, or null, is forwarded again for every State the source emits.
        source.collect(OverlayAdCollector(collector))
    }
}
