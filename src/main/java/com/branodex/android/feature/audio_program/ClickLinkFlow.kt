/*
 * Narrows an intent stream to ClickLink intents by collecting upstream through ClickLinkCollector.
 * Order is kept, and every collection restarts the upstream collection.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickLinkFlow(
    private val upstream: Flow<AudioProgramContract.Intent>
) : Flow<AudioProgramContract.Intent.ClickLink> {
    override suspend fun collect(
        collector: FlowCollector<AudioProgramContract.Intent.ClickLink>
    ) {
        upstream.collect(ClickLinkCollector(collector))
    }
}
