/*
 * Pulls the audio program out of a State; as a (State) -> AudioProgram? function, one shared
 * instance can serve as the selector.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram
import com.branodex.android.feature.audio_program.AudioProgramContract.State

internal class AudioProgramSelector : (State) -> AudioProgram? {
    companion object {
        val instance = AudioProgramSelector()
    }

    override fun invoke(state: State): AudioProgram? {
        return state.audioProgram
    }
}
