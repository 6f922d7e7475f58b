/*
 * Fetches followed programs and emits them as one SetAudioFollowData; unlike
 * FetchFollowProgramsFlow, it emits no refresh or view action.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

internal class FollowDataFlow(
    private val presenter: AudioSettingPushPresenter,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AudioSettingPushContract.Action.State.SetAudioFollowData>,
    ) {
        val data = presenter.audioRepository.getFollowPrograms()
        collector.emit(AudioSettingPushContract.Action.State.SetAudioFollowData(data))
    }
}
