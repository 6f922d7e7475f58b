/*
 * Turns each playback pair into a ChangePlayingAudio intent that carries the program and episode
 * ids.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

internal class ChangePlayingAudioCollector(
    private val collector: FlowCollector<AudioProgramContract.Intent>
) : FlowCollector<Pair<AudioProgram?, AudioEpisode?>?> {
    override suspend fun emit(value: Pair<AudioProgram?, AudioEpisode?>?) {
        collector.emit(
            AudioProgramContract.Intent.ChangePlayingAudio(
                programId = value?.first?.id,
                episodeId = value?.second?.id
            )
        )
    }
}
