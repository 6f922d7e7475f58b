/*
 * Each collect call collects the upstream anew, routing its values through an
 * OverlayVideoAdIsPlayingChangedCollector so only matching intents reach the caller.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayVideoAdIsPlayingChangedFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OverlayVideoAdIsPlayingChangedCollector(collector))
    }
}
