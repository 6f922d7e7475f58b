/*
 * Narrows an intent stream to ClickEpisode intents by collecting upstream through
 * ClickEpisodeCollector. Order is kept, and a slow downstream collector suspends upstream
 * emission.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickEpisodeFlow(
    private val upstream: Flow<AudioProgramContract.Intent>
) : Flow<AudioProgramContract.Intent.ClickEpisode> {
    override suspend fun collect(
        collector: FlowCollector<AudioProgramContract.Intent.ClickEpisode>
    ) {
        upstream.collect(ClickEpisodeCollector(collector))
    }
}
