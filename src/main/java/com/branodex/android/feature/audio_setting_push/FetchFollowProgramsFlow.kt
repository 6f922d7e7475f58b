/*
 * Loads followed programs from the repository, emits them as a state action, then emits
 * FinishRefresh.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

internal class FetchFollowProgramsFlow(
    private val presenter: AudioSettingPushPresenter,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AudioSettingPushContract.Action>,
    ) {
        val data = presenter.audioRepository.getFollowPrograms()
        collector.emit(AudioSettingPushContract.Action.State.SetAudioFollowData(data))
        // FinishRefresh comes only after the data; if getFollowPrograms throws, neither action is
        // emitted here.
        collector.emit(AudioSettingPushContract.Action.View.FinishRefresh)
    }
}
