/*
 * Adapts a collector so each SelectAudio it receives is forwarded downstream wrapped in a
 * LoadAudio sync intent.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.SelectAudio
import kotlinx.coroutines.flow.FlowCollector

internal class LoadAudioMapCollector<T>(
    private val collector: FlowCollector<AudioPlayerContract.Intent.Sync.LoadAudio>,
) : FlowCollector<SelectAudio> {
    override suspend fun emit(value: SelectAudio) {
        collector.emit(AudioPlayerContract.Intent.Sync.LoadAudio(value))
    }
}
