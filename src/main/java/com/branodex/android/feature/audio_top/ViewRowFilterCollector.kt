/*
 * Passes only ViewRow intents on to the wrapped collector; other intents are dropped inside emit
 * without any downstream call.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class ViewRowFilterCollector<T>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<AudioTopContract.Intent> {
    override suspend fun emit(value: AudioTopContract.Intent) {
        if (value is AudioTopContract.Intent.ViewRow) {
            collector.emit(value)
        }
    }
}
