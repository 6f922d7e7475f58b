/*
 * Forwards ClickLink intents from a stream of all intents and discards every other kind. A match
 * is re-emitted as the same instance with the narrower type.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.FlowCollector

internal class ClickLinkCollector(
    private val collector: FlowCollector<AudioProgramContract.Intent.ClickLink>
) : FlowCollector<AudioProgramContract.Intent> {
    override suspend fun emit(value: AudioProgramContract.Intent) {
        if (value is AudioProgramContract.Intent.ClickLink) {
            collector.emit(value)
        }
    }
}
