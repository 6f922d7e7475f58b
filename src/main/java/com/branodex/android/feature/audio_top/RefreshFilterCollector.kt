/*
 * Forwards Refresh intents to the wrapped collector and silently discards every other intent type,
 * so emit does nothing for them.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class RefreshFilterCollector<T>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<AudioTopContract.Intent> {
    override suspend fun emit(value: AudioTopContract.Intent) {
        if (value is AudioTopContract.Intent.Refresh) {
            collector.emit(value)
        }
    }
}
