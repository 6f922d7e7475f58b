/*
 * Turns player states into program, episode and autoPlay triples and forwards them to the wrapped
 * collector.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class AudioTripleCollector<T>(private val collector: FlowCollector<Triple<AudioProgram, AudioEpisode, Boolean>>) : FlowCollector<T> {

    /**
     * A state missing either program or episode is dropped rather than emitted; a value that is
     * not a State throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as AudioPlayerContract.State).let { model ->
            model.audioProgram
                ?.let { audioProgram ->
                    model.audioEpisode
                        ?.let { audioEpisode -> Triple(audioProgram, audioEpisode, model.autoPlay) }
                }
        }
            ?.let { collector.emit(it) }
    }
}
