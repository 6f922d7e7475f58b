/*
 * Narrows an intent flow to ViewProgramRowInCarousel intents: each collect call collects upstream
 * once through a filter collector wrapping the caller's collector, keeping emission order.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewProgramRowInCarouselFilterFlow(
    private val upstream: Flow<AudioTopContract.Intent>
) : Flow<AudioTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioTopContract.Intent>) {
        upstream.collect(ViewProgramRowInCarouselFilterCollector<AudioTopContract.Intent>(collector))
    }
}
