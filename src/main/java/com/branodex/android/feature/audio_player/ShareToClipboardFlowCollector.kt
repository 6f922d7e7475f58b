/*
 * Emits to the wrapped collector only values that are ShareToClipboard intents; every other value,
 * including null, is silently skipped.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class ShareToClipboardFlowCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AudioPlayerContract.Intent.ShareToClipboard) collector.emit(value)
    }
}
