/*
 * Wraps any flow so that collecting it yields only the complete program, episode and autoPlay
 * triples that AudioTripleCollector pulls from each upstream state.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioTripleFlow(private val source: Flow<*>) : Flow<Triple<AudioProgram, AudioEpisode, Boolean>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Triple<AudioProgram, AudioEpisode, Boolean>>) {
        source.collect(AudioTripleCollector(collector))
    }
}
