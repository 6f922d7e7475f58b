/*
 * Emits downstream only values that are Destroy intents; anything else, including null, is skipped
 * and upstream collection simply continues.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class DestroyFlowCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AudioPlayerContract.Intent.Destroy) collector.emit(value)
    }
}
