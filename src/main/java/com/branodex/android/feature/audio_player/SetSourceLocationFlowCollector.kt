/*
 * Forwards only SetSourceLocation intents to the wrapped collector, suspending while it handles
 * each one; all other values vanish without error.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class SetSourceLocationFlowCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AudioPlayerContract.Intent.SetSourceLocation) collector.emit(value)
    }
}
