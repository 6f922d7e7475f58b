/*
 * Turns a follow response into a single program update for the clicked program.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import kotlinx.coroutines.flow.FlowCollector

class FollowDataCollector(
    private val presenter: AudioProgramPresenter,
    private val collector: FlowCollector<Action>,
    private val program: AudioProgram
) : FlowCollector<AudioFollowData> {
    override suspend fun emit(value: AudioFollowData) {
        // Picks the response entry whose id matches the clicked program and ignores other entries;
        // when none matches, data is null and the fallback below applies.
        val data = value.audioPrograms.firstOrNull { it.id == program.id }
        // Assume the program is now followed when the response does not report it
        val followStatus = data?.followStatus ?: AudioProgram.FollowStatus(true, true)
        // The copy keeps every other field of the program as it was captured before the request.
        presenter.emitProgramUpdates(collector, program.copy(followStatus = followStatus))
    }
}
