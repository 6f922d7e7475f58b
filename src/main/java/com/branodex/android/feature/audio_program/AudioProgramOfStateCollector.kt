/*
 * Adapts a collector of programs so it can collect screen states, forwarding each state's
 * audioProgram downstream unchanged, including null values.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

internal class AudioProgramOfStateCollector(
    private val collector: FlowCollector<AudioProgram?>
) : FlowCollector<AudioProgramContract.State> {
    override suspend fun emit(value: AudioProgramContract.State) {
        collector.emit(value.audioProgram)
    }
}
