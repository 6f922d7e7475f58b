/*
 * Emits only the showGuide flag of each received state, one Boolean per state, repeats included.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal class AudioTopShowGuideCollector<T : AudioTopContract.State>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value.showGuide)
    }
}
