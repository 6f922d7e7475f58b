/*
 * Builds row lists lazily: collecting this flow collects the wrapped state flow, and each state is
 * turned into rows through the presenter-backed collector.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AudioTopRowsFlow(
    private val flow: Flow<AudioTopContract.State>,
    private val presenter: AudioTopPresenter
) : Flow<List<AudioTopContract.Row>> {
    override suspend fun collect(collector: FlowCollector<List<AudioTopContract.Row>>) {
        flow.collect(AudioTopRowsCollector(collector, presenter))
    }
}
