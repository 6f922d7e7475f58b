/*
 * Collector adapter that receives player states and forwards only each state's playSpeed to the
 * wrapped Float collector.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

internal class PlaySpeedMapCollector<T>(
    private val collector: FlowCollector<Float>,
) : FlowCollector<AudioPlayerContract.State> {
    override suspend fun emit(value: AudioPlayerContract.State) {
        collector.emit(value.playSpeed)
    }
}
