/*
 * Collects the upstream once per collect call, handing each value to a PassThroughCollector built
 * around the caller's collector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassThroughFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PassThroughCollector(collector))
    }
}
