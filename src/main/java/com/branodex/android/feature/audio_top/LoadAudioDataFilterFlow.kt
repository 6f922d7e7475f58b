/*
 * Exposes only LoadAudioData intents from upstream: each collect call starts its own upstream
 * collection and routes values through LoadAudioDataFilterCollector before the caller sees them.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadAudioDataFilterFlow(
    private val upstream: Flow<AudioTopContract.Intent>
) : Flow<AudioTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioTopContract.Intent>) {
        upstream.collect(LoadAudioDataFilterCollector<AudioTopContract.Intent>(collector))
    }
}
