/*
 * Turns each screen state emitted upstream into a row list through the presenter and passes it
 * downstream.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.FlowCollector

class AudioProgramRowsCollector(
    private val collector: FlowCollector<List<AudioProgramContract.Row>>,
    private val presenter: AudioProgramPresenter
) : FlowCollector<AudioProgramContract.State> {
    override suspend fun emit(value: AudioProgramContract.State) {
        // Every state rebuilds the full row list, even when only one of these four fields changed.
        val rows = presenter.buildRows(
            value.audioProgram,
            value.descriptionExpanded,
            value.playingProgramId,
            value.playingEpisodeId
        )
        collector.emit(rows)
    }
}
