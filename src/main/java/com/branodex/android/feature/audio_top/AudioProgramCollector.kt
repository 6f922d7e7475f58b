package com.branodex.android.feature.audio_top

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

internal class AudioProgramCollector<T : Pair<AudioProgram?, *>?>(
    private val collector: FlowCollector<AudioProgram>
) : FlowCollector<T> {
    // Forwards the program of each pair, skipping null pairs and null programs.
    override suspend fun emit(value: T) {
        // The pair's second element is never read, so downstream receives only non-null programs.
        value?.first?.let {
            collector.emit(it)
        }
    }
}
