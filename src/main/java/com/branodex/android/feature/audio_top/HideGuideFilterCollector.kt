/*
 * Passes each intent on to the wrapped collector only when it is a HideGuide intent; every other
 * intent is dropped without being forwarded.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class HideGuideFilterCollector<T>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<AudioTopContract.Intent> {
    override suspend fun emit(value: AudioTopContract.Intent) {
        if (value is AudioTopContract.Intent.HideGuide) {
            collector.emit(value)
        }
    }
}
