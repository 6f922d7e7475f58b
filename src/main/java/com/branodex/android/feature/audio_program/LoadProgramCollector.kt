/*
 * Fetches the presenter's program by its programId from the audio repository and stores it in
 * state. It then emits view actions that hide the error view and the refresh indicator and turn
 * refresh back on.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import kotlinx.coroutines.flow.FlowCollector

internal class LoadProgramCollector(
    private val presenter: AudioProgramPresenter
) {
    suspend fun invoke(collector: FlowCollector<Action>) {

        // If getProgram throws, no action is emitted at all.
        val audioProgram = presenter.audioRepository.getProgram(
            presenter.programId
        )
        collector.emit(
            Action.State.SetAudioProgram(audioProgram)
        )
        collector.emit(Action.View.HideErrorView)
        collector.emit(Action.View.HideRefresh)
        collector.emit(Action.View.EnableRefresh(isEnabled = true))
    }
}
