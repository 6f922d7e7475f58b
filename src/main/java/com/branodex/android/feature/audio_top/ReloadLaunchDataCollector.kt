/*
 * Fetches launch data again and emits it as the only action, leaving the guide and refresh
 * indicator untouched.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadLaunchDataCollector(private val presenter: AudioTopPresenter) {
    suspend operator fun invoke(collector: FlowCollector<AudioTopContract.Action.State.ChangeAudioLaunchData>) {
        val launchData = presenter.audioRepository.getAudioLaunchData()
        collector.emit(AudioTopContract.Action.State.ChangeAudioLaunchData(launchData))
    }
}
