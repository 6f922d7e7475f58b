package com.branodex.android.feature.audio_top

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each received program into one LoadAudioData intent, so repeated programs still trigger
 * repeated reloads.
 */
internal class AudioTopLoadAudioCollector<T : AudioProgram>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<T> {
    // Every received program only triggers a reload; the program itself is not forwarded.
    override suspend fun emit(value: T) {
        collector.emit(AudioTopContract.Intent.LoadAudioData)
    }
}
