/*
 * Filters an upstream flow down to OnDescriptionLinkClick intents by collecting it through a
 * DescriptionLinkClickCollector wrapped around the caller's collector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionLinkClickFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(DescriptionLinkClickCollector(collector))
    }
}
