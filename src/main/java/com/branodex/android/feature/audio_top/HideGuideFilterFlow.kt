/*
 * Narrows an intent flow to HideGuide intents: each collect call collects upstream through a
 * HideGuideFilterCollector that wraps the caller's collector.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideGuideFilterFlow(
    private val upstream: Flow<AudioTopContract.Intent>
) : Flow<AudioTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioTopContract.Intent>) {
        upstream.collect(HideGuideFilterCollector<AudioTopContract.Intent>(collector))
    }

}
