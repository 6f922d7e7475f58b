/*
 * Filters an intent stream down to ClickDescription intents. Other intent kinds are dropped
 * silently, and matching ones pass through as the same instance with the narrower type.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.FlowCollector

internal class ClickDescriptionCollector(
    private val collector: FlowCollector<AudioProgramContract.Intent.ClickDescription>
) : FlowCollector<AudioProgramContract.Intent> {
    override suspend fun emit(value: AudioProgramContract.Intent) {
        if (value is AudioProgramContract.Intent.ClickDescription) {
            collector.emit(value)
        }
    }
}
