/*
 * Handles a failed unfollow the same way as a failed follow: it restores the program held in
 * state, hides progress, then shows an error. The cause is ignored.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.State
import kotlinx.coroutines.flow.FlowCollector

class UnfollowErrorHandler(
    private val collector: FlowCollector<Action>,
    private val state: () -> State
) {
    suspend operator fun invoke(cause: Throwable) {
        collector.emit(Action.State.SetAudioProgram(state().audioProgram))
        collector.emit(Action.View.HideFollowProgress)
        collector.emit(Action.View.ShowErrorMessage)
    }
}
