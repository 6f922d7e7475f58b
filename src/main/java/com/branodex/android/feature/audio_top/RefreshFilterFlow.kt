/*
 * Exposes only Refresh intents from upstream: collect hands upstream a RefreshFilterCollector
 * built around the caller's collector, so filtering happens per emission.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshFilterFlow(
    private val upstream: Flow<AudioTopContract.Intent>
) : Flow<AudioTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioTopContract.Intent>) {
        upstream.collect(RefreshFilterCollector<AudioTopContract.Intent>(collector = collector))
    }
}
