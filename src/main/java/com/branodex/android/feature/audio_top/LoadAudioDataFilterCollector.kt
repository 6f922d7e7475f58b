/*
 * Forwards an intent to the wrapped collector only when it is LoadAudioData; any other intent
 * returns from emit without reaching it.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class LoadAudioDataFilterCollector<T>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<AudioTopContract.Intent> {
    override suspend fun emit(value: AudioTopContract.Intent) {
        if (value is AudioTopContract.Intent.LoadAudioData) {
            collector.emit(value)
        }
    }
}
