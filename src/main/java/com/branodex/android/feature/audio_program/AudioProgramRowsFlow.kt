/*
 * A cold flow of row lists: each collect subscribes to the source state flow and wraps the
 * downstream collector, so every state becomes one row list.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioProgramRowsFlow(
    private val source: Flow<AudioProgramContract.State>,
    private val presenter: AudioProgramPresenter
) : Flow<List<AudioProgramContract.Row>> {
    override suspend fun collect(collector: FlowCollector<List<AudioProgramContract.Row>>) {
        source.collect(AudioProgramRowsCollector(collector, presenter))
    }
}
