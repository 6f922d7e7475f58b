/*
 * Exposes only the ClickDescription intents of an intent stream. Each collection starts a fresh
 * upstream collection through ClickDescriptionCollector, so the flow shares upstream's hot or cold
 * behaviour and its cancellation.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickDescriptionFlow(
    private val upstream: Flow<AudioProgramContract.Intent>
) : Flow<AudioProgramContract.Intent.ClickDescription> {
    override suspend fun collect(
        collector: FlowCollector<AudioProgramContract.Intent.ClickDescription>
    ) {
        upstream.collect(ClickDescriptionCollector(collector))
    }
}
