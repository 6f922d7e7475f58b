/*
 * Emits the first-load sequence for the audio top screen: guide visibility, repository launch
 * data, a guide-checked event, then hiding progress and enabling refresh.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class InitialLoadCollector(private val presenter: AudioTopPresenter) {
    suspend operator fun invoke(
        collector: FlowCollector<AudioTopContract.Action>
    ) {
        // The guide shows only when the order guide is still unchecked and the tutorial was
        // already shown; any other combination gives false.
        val changeShowGuide = AudioTopContract.Action.State.ChangeShowGuide(
            !presenter.preferenceRepository.hasAlreadyCheckedAudioOrderGuide() &&
                presenter.preferenceRepository.hasAlreadyShownAudioTutorial()
        )
        collector.emit(changeShowGuide)
        // If this call throws, none of the later actions, including HideProgress, are emitted.
        val audioLaunchData = presenter.audioRepository.getAudioLaunchData()
        val changeAudioLaunchData =
            AudioTopContract.Action.State.ChangeAudioLaunchData(audioLaunchData)
        collector.emit(changeAudioLaunchData)
        val setAlreadyCheckedAudioOrderGuide =
            AudioTopContract.Action.Event.SetAlreadyCheckedAudioOrderGuide
        collector.emit(setAlreadyCheckedAudioOrderGuide)
        val hideProgress = AudioTopContract.Action.View.HideProgress
        collector.emit(hideProgress)
        val enableRefresh = AudioTopContract.Action.View.EnableRefresh
        collector.emit(enableRefresh)
    }
}
