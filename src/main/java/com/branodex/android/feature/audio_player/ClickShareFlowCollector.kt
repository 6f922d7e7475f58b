/*
 * Forwards a value to the wrapped collector only when it is a ClickShare intent; every other
 * value, null included, is silently dropped.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class ClickShareFlowCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AudioPlayerContract.Intent.ClickShare) collector.emit(value)
    }
}
