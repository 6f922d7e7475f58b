/*
 * Logs an impression for an episode row at most once per episode id. Seen ids are kept in the
 * presenter's impressedIds, so later calls for the same id emit nothing.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import com.branodex.android.feature.audio_program.AudioProgramContract.Row
import com.branodex.android.feature.audio_program.AudioProgramContract.State

import kotlinx.coroutines.flow.FlowCollector

internal class LogImpressionCollector(
    private val viewRow: Intent.ViewRow,
    private val presenter: AudioProgramPresenter,
    private val stateProvider: () -> State
) {
    suspend fun invoke(collector: FlowCollector<Action>) {
        // Rows other than episodes, and episode rows without an episode, emit nothing.
        when (val row = viewRow.row) {
            is Row.Episode -> {
                val episode = row.episode ?: return
                val episodeId = episode.id
                if (episodeId !in presenter.impressedIds) {
                    presenter.impressedIds.add(episodeId)
                    // The id is recorded before this check. If the state has no program yet, the
                    // impression is dropped and is not retried for this episode.
                    val programId = stateProvider().audioProgram?.id ?: return
                    collector.emit(
                        Action.Event.LogImpAudioEpisodeCell(
                            programId,
                            episodeId,
                            viewRow.logPlacement
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
