/*
 * Passes a value on to the wrapped collector only if it is a ShareInLine intent; other values,
 * null included, are ignored.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class ShareInLineFlowCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AudioPlayerContract.Intent.ShareInLine) collector.emit(value)
    }
}
