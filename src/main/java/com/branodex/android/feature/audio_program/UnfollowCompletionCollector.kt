/*
 * Marks the program as unfollowed once the unfollow call signals completion, then hands the
 * updated copy to the presenter.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram
import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import kotlinx.coroutines.flow.FlowCollector

class UnfollowCompletionCollector(
    private val presenter: AudioProgramPresenter,
    private val collector: FlowCollector<Action>,
    private val program: AudioProgram
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Both flags are set false without any server data, because the unfollow flow emits only
        // Unit.
        presenter.emitProgramUpdates(collector, program.copy(followStatus = AudioProgram.FollowStatus(false, false)))
    }
}
