/*
 * Passes along only ClickEpisode intents from a stream of all intents and drops every other kind.
 * A match is emitted as the same object with the narrower type.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.FlowCollector

internal class ClickEpisodeCollector(
    private val collector: FlowCollector<AudioProgramContract.Intent.ClickEpisode>
) : FlowCollector<AudioProgramContract.Intent> {
    override suspend fun emit(value: AudioProgramContract.Intent) {
        if (value is AudioProgramContract.Intent.ClickEpisode) {
            collector.emit(value)
        }
    }
}
