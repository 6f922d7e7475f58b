/*
 * Turns any flow into a Flow<Any>; each collect starts a new upstream collection and passes its
 * values through LinkClickFilterCollector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkClickFilter<T>(val flow: Flow<T>): Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(LinkClickFilterCollector(collector))
    }
}
