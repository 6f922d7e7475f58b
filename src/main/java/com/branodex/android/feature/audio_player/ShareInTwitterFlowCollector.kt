/*
 * Forwards only ShareInTwitter intents downstream, suspending until the wrapped collector finishes
 * each; non-matching values, null included, are dropped.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.FlowCollector

class ShareInTwitterFlowCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AudioPlayerContract.Intent.ShareInTwitter) collector.emit(value)
    }
}
