/*
 * Narrows the upstream to OnOverlayVideoAdPlaybackStateChanged intents, and each collection starts
 * a fresh upstream collection wrapped in the matching collector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdPlaybackStateChangedFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OverlayVideoAdPlaybackStateChangedCollector(collector))
    }
}
