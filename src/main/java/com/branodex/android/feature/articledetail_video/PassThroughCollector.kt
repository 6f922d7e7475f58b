package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value of the upstream flow on to the downstream collector, in order.
 */
class PassThroughCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
