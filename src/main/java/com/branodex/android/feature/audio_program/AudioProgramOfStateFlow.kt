/*
 * Maps a state stream to its programs. Collecting it wraps the downstream collector in
 * AudioProgramOfStateCollector and collects upstream, so each state yields exactly one value, with
 * nulls and repeats passed through.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AudioProgramOfStateFlow(
    private val upstream: Flow<AudioProgramContract.State>
) : Flow<AudioProgram?> {
    override suspend fun collect(collector: FlowCollector<AudioProgram?>) {
        upstream.collect(AudioProgramOfStateCollector(collector))
    }
}
