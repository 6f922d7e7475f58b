/*
 * Exposes a source flow filtered down to OnCloseOverlayVideoAd intents, but still typed as Any.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCloseOverlayVideoAdFlow(private val delegate: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call makes a new filtering wrapper around the given collector.
        delegate.collect(OnCloseOverlayVideoAdCollector(collector))
    }
}
