/*
 * Handles a follow click by following the current program if it is not followed and unfollowing it
 * otherwise. Both paths show progress first, restore the program held in state on error, and pass
 * results to the presenter.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ClickFollowCollector(
    private val state: () -> State,
    private val presenter: AudioProgramPresenter
) {

    suspend operator fun invoke(collector: FlowCollector<Action>) {
        // Stops without emitting anything when no program is loaded or its follow status is
        // missing.
        val program = state().audioProgram ?: return
        val followStatus = program.followStatus ?: return

        if (!followStatus.isFollowing) {
            presenter.followPrograms(listOf(program.id))
                .onStart { ShowFollowProgressOnStart(collector)() }
                .catch { FollowErrorHandler(collector, state)(it) }
                .collect(FollowDataCollector(presenter, collector, program))
        } else {
            // Wraps the suspend unfollow call in a flow so the same onStart and catch steps apply
            // as on the follow path.
            flow<Unit> { UnfollowProgramFlow(presenter, program).invoke(this) }
                .onStart { ShowFollowProgressOnStart(collector)() }
                .catch { UnfollowErrorHandler(collector, state)(it) }
                .collect(UnfollowCompletionCollector(presenter, collector, program))
        }
    }
}
