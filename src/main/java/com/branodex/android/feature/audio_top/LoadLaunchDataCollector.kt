/*
 * Loads launch data from the presenter's audio repository, emitting state and view actions before
 * and after that load.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal class LoadLaunchDataCollector(private val presenter: AudioTopPresenter) {
    suspend operator fun invoke(collector: FlowCollector<AudioTopContract.Action>) {
        collector.emit(AudioTopContract.Action.State.ChangeShowGuide(false))
        // If this call throws, neither the loaded data nor HideRefresh is emitted.
        val launchData = presenter.audioRepository.getAudioLaunchData()
        collector.emit(AudioTopContract.Action.State.ChangeAudioLaunchData(launchData))
        collector.emit(AudioTopContract.Action.View.HideRefresh)
    }
}
