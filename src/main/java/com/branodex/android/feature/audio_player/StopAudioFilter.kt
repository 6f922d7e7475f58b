/*
 * Narrows an intent flow to StopAudio intents: each collect re-collects upstream through a
 * StopAudioFilterCollector that drops every other intent.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopAudioFilter(private val upstream: Flow<AudioPlayerContract.Intent>) : Flow<AudioPlayerContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioPlayerContract.Intent>) {
        upstream.collect(StopAudioFilterCollector<AudioPlayerContract.Intent>(collector))
    }
}
