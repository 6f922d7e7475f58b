/*
 * Forwards only Sync intents from a flow of any type to the downstream collector and silently
 * drops every other value.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCollector<T>(
    private val collector: FlowCollector<AudioPlayerContract.Intent.Sync>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is AudioPlayerContract.Intent.Sync -> collector.emit(value)
            else -> {}
        }
    }
}
