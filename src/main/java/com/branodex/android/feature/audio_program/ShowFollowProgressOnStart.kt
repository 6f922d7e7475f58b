/*
 * Emits the show-progress action, which serves as the onStart step of both the follow and unfollow
 * paths.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import kotlinx.coroutines.flow.FlowCollector

class ShowFollowProgressOnStart(
    private val collector: FlowCollector<Action>
) {
    suspend operator fun invoke() {
        collector.emit(Action.View.ShowFollowProgress)
    }
}
