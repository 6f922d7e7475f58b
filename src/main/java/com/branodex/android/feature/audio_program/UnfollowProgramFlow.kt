/*
 * Asks the repository to unfollow this one program, then emits a single Unit as a completion
 * signal. If the call throws, nothing is emitted.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

class UnfollowProgramFlow(
    private val presenter: AudioProgramPresenter,
    private val program: AudioProgram
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        presenter.audioRepository.unFollowPrograms(listOf(program.id))
        collector.emit(Unit)
    }
}
