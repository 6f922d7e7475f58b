/*
 * Routes collection of the wrapped flow through a ClickOverlayAdFilterCollector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the wrapped flow through [ClickOverlayAdFilterCollector].
 */
class ClickOverlayAdFilter(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new wrapper is made on every collect call, so each collector gets its own.
        flow.collect(ClickOverlayAdFilterCollector(collector))
    }
}
