/*
 * Narrows an intent flow to StartAudio intents: each collect re-collects upstream through a
 * StartAudioFilterCollector that drops every other intent.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartAudioFilter(private val upstream: Flow<AudioPlayerContract.Intent>) : Flow<AudioPlayerContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioPlayerContract.Intent>) {
        upstream.collect(StartAudioFilterCollector<AudioPlayerContract.Intent>(collector))
    }
}
