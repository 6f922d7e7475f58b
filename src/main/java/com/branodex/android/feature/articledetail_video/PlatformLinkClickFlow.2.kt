package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlatformLinkClickFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    /**
     * Each collect re-collects upstream behind a new PlatformLinkClickCollector.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PlatformLinkClickCollector(collector))
    }
}
