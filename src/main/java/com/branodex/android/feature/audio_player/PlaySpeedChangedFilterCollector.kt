/*
 * Passes an intent on to the wrapped collector only when it is a PlaySpeedChanged; other intents
 * are dropped and downstream is never called.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class PlaySpeedChangedFilterCollector<T>(private val downstream: FlowCollector<AudioPlayerContract.Intent>) : FlowCollector<AudioPlayerContract.Intent> {
    override suspend fun emit(value: AudioPlayerContract.Intent) {
        if (value is AudioPlayerContract.Intent.PlaySpeedChanged)
            downstream.emit(value)
    }
}
