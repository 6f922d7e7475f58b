/*
 * Maps each incoming state to a row list by handing its launch data, guide flag and session token
 * to the presenter, emitting one list per state.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal class AudioTopRowsCollector<T : AudioTopContract.State>(
    private val collector: FlowCollector<List<AudioTopContract.Row>>,
    private val presenter: AudioTopPresenter
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            presenter.buildRows(
                value.audioLaunchData,
                value.showGuide,
                value.sessionToken
            )
        )
    }
}
