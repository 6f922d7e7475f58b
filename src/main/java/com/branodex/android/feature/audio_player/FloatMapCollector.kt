package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FloatMapCollector<T>(private val collector: FlowCollector<Float>) : FlowCollector<T> {

    /**
     * The cast throws unless the value is AudioPlayerContract.State; each state passes on its play
     * speed.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as AudioPlayerContract.State).playSpeed)
    }
}
