/*
 * Ignores the given program and returns a flow that emits the single LoadAudioData intent once,
 * then completes.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LoadAudioDataFlow {
    suspend operator fun invoke(program: AudioProgram): Flow<AudioTopContract.Intent.LoadAudioData> {
        return flowOf(AudioTopContract.Intent.LoadAudioData)
    }
}
