/*
 * Filters upstream intents to ViewRow ones by collecting upstream through a ViewRowFilterCollector
 * that wraps whichever collector calls collect.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewRowFilterFlow(
    private val upstream: Flow<AudioTopContract.Intent>
) : Flow<AudioTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioTopContract.Intent>) {
        upstream.collect(ViewRowFilterCollector<AudioTopContract.Intent>(collector))
    }
}
