package com.branodex.android.feature.audio_top

import com.branodex.android.feature.audio_top.AudioTopContract.Row.Program
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs an impression for a plain program row at most once, sharing impressedProgramIds with the
 * carousel program logger.
 */
internal suspend fun LogProgramImpressionFlow(
    collector: FlowCollector<AudioTopContract.Action>,
    viewRow: AudioTopContract.Intent.ViewRow,
    audioTopPresenter: AudioTopPresenter
) {
    // Rows that are not Program return here, with nothing recorded or emitted.
    val program = viewRow.row as? Program ?: return
    // This key is only the row id as text, with no section type, so the same row id in two
    // sections is logged once.
    val id = viewRow.row.id.toString()
    if (!audioTopPresenter.impressedProgramIds.contains(id)) {
        audioTopPresenter.impressedProgramIds.add(id)
        collector.emit(
            AudioTopContract.Action.Event.LogImpAudioProgramCell(
                program.program.id,
                program.sectionType,
                program.logPlacement
            )
        )
    }
}
