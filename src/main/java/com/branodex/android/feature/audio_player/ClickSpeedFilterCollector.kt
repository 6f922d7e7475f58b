/*
 * Passes an intent on to the wrapped collector only when it is a ClickSpeed; any other intent is
 * dropped and downstream is never called.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class ClickSpeedFilterCollector<T>(private val downstream: FlowCollector<AudioPlayerContract.Intent>) : FlowCollector<AudioPlayerContract.Intent> {
    override suspend fun emit(value: AudioPlayerContract.Intent) {
        if (value is AudioPlayerContract.Intent.ClickSpeed)
            downstream.emit(value)
    }
}
