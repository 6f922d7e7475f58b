/*
 * Resets the screen by emitting two actions in order: first the audio program is set to null, then
 * the impressed ids are cleared.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import kotlinx.coroutines.flow.FlowCollector

internal class ClearImpressedIdsCollector {
    suspend fun invoke(collector: FlowCollector<Action>) {
        collector.emit(Action.State.SetAudioProgram(null))
        collector.emit(Action.Event.ClearImpressedIds)
    }
}
