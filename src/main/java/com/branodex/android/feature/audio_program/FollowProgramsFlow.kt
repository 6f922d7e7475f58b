/*
 * Wraps one follow request: collectInto asks the presenter's audioRepository to follow only this
 * program's id and emits the returned AudioFollowData into the given collector.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

internal class FollowProgramsFlow(
    private val presenter: AudioProgramPresenter,
    private val program: AudioProgram
) {
    suspend fun collectInto(
        collector: FlowCollector<AudioFollowData>
    ) {
        collector.emit(presenter.audioRepository.followPrograms(listOf(program.id)))
    }
}
