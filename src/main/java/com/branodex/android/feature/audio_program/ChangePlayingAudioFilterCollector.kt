/*
 * Passes on only Intent.ChangePlayingAudio values from an untyped stream to a typed downstream
 * collector, and silently drops every other value.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class ChangePlayingAudioFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Intent.ChangePlayingAudio) {
            collector.emit(value as T)
        }
    }
}
